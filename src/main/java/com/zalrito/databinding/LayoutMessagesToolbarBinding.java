/*
 * Holds typed references to a toolbar layout whose root is a Toolbar, together with an image
 * button and a bold title text view beneath it. inflate builds the tree and bind resolves both
 * children by ID, throwing with the missing view's resource name if either is absent.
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
import com.zalrito.widget.NKBoldTextView;

public final class LayoutMessagesToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton ibProtected;

  /**
   * Same object as the private root returned by getRoot; bind takes it from the root instead of
   * looking it up.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NKBoldTextView tvTitle;

  private LayoutMessagesToolbarBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageButton ibProtected, @NonNull Toolbar toolbar,
      @NonNull NKBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ibProtected = ibProtected;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessagesToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessagesToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Adding happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_messages_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessagesToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.ib_protected;
      AppCompatImageButton ibProtected = ViewBindings.findChildViewById(rootView, id);
      if (ibProtected == null) {
        break missingId;
      }

      // Requires the root to be a Toolbar; any other type throws ClassCastException here, once
      // ib_protected has been found.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMessagesToolbarBinding((Toolbar) rootView, ibProtected, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
