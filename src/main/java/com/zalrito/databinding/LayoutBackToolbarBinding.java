/*
 * Binds the layout_back_toolbar layout, whose root is a Toolbar, to typed fields for its back
 * button and title. inflate builds the view and passes it to bind. bind finds the two children in
 * order and uses the root itself as the toolbar field. A missing child ends in a
 * NullPointerException naming its id.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

/**
 * This class contains a convenient reference to all Views in the View hierarchy by ID.
 */
public final class LayoutBackToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton ibBack;

  /**
   * The root under another name; this is the same object getRoot returns.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  private LayoutBackToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageButton ibBack,
      @NonNull Toolbar toolbar, @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. The explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.layout_back_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Looked up first, so if both children are absent the message names ib_back.
      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // The root fills this field directly with no lookup. The cast throws ClassCastException if
      // the layout's root is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed both as rootView and as toolbar.
      return new LayoutBackToolbarBinding((Toolbar) rootView, ibBack, toolbar, tvTitle);
    }
    // Reached only on a break; it converts the failing id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
