/*
 * Binds a membership-benefit row under a ConstraintLayout root: an icon image button, title and
 * body text views, and a plain View spacer. bind checks all four children in order before building
 * the object, and each inflate overload ends in bind.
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
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiMembershipBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibIcon;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  /**
   * Typed only as View, so code using it gets no widget-specific methods without a cast.
   */
  @NonNull
  public final View vSpacer;

  private LiMembershipBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibIcon, @NonNull NKNormalTextView tvText,
      @NonNull NKBoldTextView tvTitle, @NonNull View vSpacer) {
    this.rootView = rootView;
    this.ibIcon = ibIcon;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vSpacer = vSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMembershipBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMembershipBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the row root. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.li_membership_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMembershipBenefitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the child being looked up. If ib_icon, tv_text and tv_title exist but v_spacer
    // does not, the break leaves id at R.id.v_spacer and the error names it.
    missingId: {
      id = R.id.ib_icon;
      AppCompatImageButton ibIcon = ViewBindings.findChildViewById(rootView, id);
      if (ibIcon == null) {
        break missingId;
      }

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

      id = R.id.v_spacer;
      View vSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vSpacer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new LiMembershipBenefitBinding((ConstraintLayout) rootView, ibIcon, tvText, tvTitle,
          vSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the full name of the missing id for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
