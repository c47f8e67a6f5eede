/*
 * Binds the fr_edit_member_interest layout to a multiline text field and a rounded photo view
 * under a LinearLayout root. inflate hands the inflated root to bind, which requires both children
 * and throws a NullPointerException naming the first one it cannot find.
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
import com.zalrito.widget.SFNormalMultilineEditText;

public final class FrEditMemberInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SFNormalMultilineEditText etText;

  @NonNull
  public final RoundedImageView ivPhoto;

  private FrEditMemberInterestBinding(@NonNull LinearLayout rootView,
      @NonNull SFNormalMultilineEditText etText, @NonNull RoundedImageView ivPhoto) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrEditMemberInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrEditMemberInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is done separately, and a true attachToParent
    // with a null parent has nothing to add the view to.
    View root = inflater.inflate(R.layout.fr_edit_member_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrEditMemberInterestBinding bind(@NonNull View rootView) {
    // Tracks the id being tried; if et_text is found but iv_photo is not, it is left at
    // R.id.iv_photo for the error message.
    int id;
    missingId: {
      id = R.id.et_text;
      SFNormalMultilineEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Built only once both views exist; the root must be a LinearLayout for the cast to succeed.
      return new FrEditMemberInterestBinding((LinearLayout) rootView, etText, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
