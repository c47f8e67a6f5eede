/*
 * Gives typed access to the incomplete-notice layout: close and edit image buttons and a text,
 * inside a ConstraintLayout root. The inflate overloads load R.layout.layout_incomplete, add the
 * root to a parent only when asked, and pass it to bind. bind looks up the three children by id,
 * in the order close, edit, text, and throws for the first missing one, so a returned binding has
 * every field set.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LayoutIncompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibIncompleteClose;

  @NonNull
  public final AppCompatImageButton ibIncompleteEdit;

  @NonNull
  public final FunctionalRegularTextView tvIncompleteText;

  private LayoutIncompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibIncompleteClose,
      @NonNull AppCompatImageButton ibIncompleteEdit,
      @NonNull FunctionalRegularTextView tvIncompleteText) {
    this.rootView = rootView;
    this.ibIncompleteClose = ibIncompleteClose;
    this.ibIncompleteEdit = ibIncompleteEdit;
    this.tvIncompleteText = tvIncompleteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is left without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_incomplete, parent, false);
    // If attachToParent is true but parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncompleteBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, on a break, it identifies the missing child; if
    // only tv_incomplete_text is absent, both buttons are found first and id ends up as
    // R.id.tv_incomplete_text.
    missingId: {
      id = R.id.ib_incomplete_close;
      AppCompatImageButton ibIncompleteClose = ViewBindings.findChildViewById(rootView, id);
      if (ibIncompleteClose == null) {
        break missingId;
      }

      id = R.id.ib_incomplete_edit;
      AppCompatImageButton ibIncompleteEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibIncompleteEdit == null) {
        break missingId;
      }

      id = R.id.tv_incomplete_text;
      FunctionalRegularTextView tvIncompleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvIncompleteText == null) {
        break missingId;
      }

      // The root is cast only here; it must be a ConstraintLayout, or ClassCastException is thrown
      // after all lookups have succeeded.
      return new LayoutIncompleteBinding((ConstraintLayout) rootView, ibIncompleteClose,
          ibIncompleteEdit, tvIncompleteText);
    }
    // Resolves the held id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
