/*
 * Binds the fr_member_interest layout to a rounded photo view and a text view under a LinearLayout
 * root. inflate passes the inflated root to bind, which requires both children in that order and
 * throws a NullPointerException naming the first one missing.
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
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.SFNormalTextView;

public final class FrMemberInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final SFNormalTextView tvText;

  private FrMemberInterestBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPhoto, @NonNull SFNormalTextView tvText) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMemberInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMemberInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind; with attachToParent true, the
    // non-null parent then receives it through addView.
    View root = inflater.inflate(R.layout.fr_member_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMemberInterestBinding bind(@NonNull View rootView) {
    // Set before each lookup; a layout without iv_photo is reported as that id even if tv_text is
    // missing too, because lookups stop at the first failure.
    int id;
    missingId: {
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_text;
      SFNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Both views are non-null here; a root other than a LinearLayout fails the cast with
      // ClassCastException.
      return new FrMemberInterestBinding((LinearLayout) rootView, ivPhoto, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
