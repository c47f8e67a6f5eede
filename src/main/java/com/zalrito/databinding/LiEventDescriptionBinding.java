/*
 * Gives typed access to the two text children, tv_text and tv_title, of the li_event_description
 * layout under a LinearLayout root. inflate creates the tree and passes it to bind. bind finds
 * both children and returns a holder, or throws naming the first one not found.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiEventDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  private LiEventDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull NKNormalTextView tvText, @NonNull NKBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEventDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEventDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.li_event_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEventDescriptionBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID for the error message.
    int id;
    // id is set before each lookup, so a break leaves the missing one in id. tv_text is checked
    // before tv_title, so if both are absent the message names tv_text.
    missingId: {
      id = R.id.tv_text;
      NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found, so a root of another type
      // throws ClassCastException here, not earlier.
      return new LiEventDescriptionBinding((LinearLayout) rootView, tvText, tvTitle);
    }
    // Converts the id into its package:id/name resource name, for example one ending in
    // id/tv_title, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
