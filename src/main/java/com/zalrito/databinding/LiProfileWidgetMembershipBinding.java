/*
 * Binds the li_profile_widget_membership layout, whose ConstraintLayout root also serves as the
 * content group. inflate builds the tree and calls bind. bind resolves the three child ids in
 * order, throwing on the first missing one, then uses the root itself for vgContent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.ICReductionRegularTextView;
import com.zalrito.widget.v5.TitleTextView;

public final class LiProfileWidgetMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final ICReductionRegularTextView tvText;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * The same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  private LiProfileWidgetMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull ICReductionRegularTextView tvText,
      @NonNull TitleTextView tvTitle, @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileWidgetMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileWidgetMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching follows below, and only when asked for.
    View root = inflater.inflate(R.layout.li_profile_widget_membership, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileWidgetMembershipBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Example: with bt_action and tv_text present but tv_title missing, id equals R.id.tv_title at
    // the break, so the message names tv_title.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ICReductionRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast once here for vgContent and again for rootView below. A root that is not
      // a ConstraintLayout throws ClassCastException at this line, after all lookups succeed.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new LiProfileWidgetMembershipBinding((ConstraintLayout) rootView, btAction, tvText,
          tvTitle, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
