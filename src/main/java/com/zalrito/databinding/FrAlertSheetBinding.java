/*
 * Binds an alert sheet layout with a title, body text, a photo with a companion view, and primary
 * and secondary buttons. inflate inflates the layout and optionally attaches it, then delegates to
 * bind. bind finds six required children in order and reuses the root as the content container. A
 * missing child throws with its resource name, so every built instance has all fields set.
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
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalExtraBoldTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrAlertSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final ParagraphRegularTextView tvText;

  @NonNull
  public final FunctionalExtraBoldTextView tvTitle;

  /**
   * Plain View type, so the lookup accepts whatever view class carries v_photo.
   */
  @NonNull
  public final View vPhoto;

  /**
   * Same object as rootView; bind does not look this up by id.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  private FrAlertSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btPrimary,
      @NonNull ICBoldButton btSecondary, @NonNull RoundedImageView ivPhoto,
      @NonNull ParagraphRegularTextView tvText, @NonNull FunctionalExtraBoldTextView tvTitle,
      @NonNull View vPhoto, @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.ivPhoto = ivPhoto;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vPhoto = vPhoto;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrAlertSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrAlertSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout root, not the parent.
    View root = inflater.inflate(R.layout.fr_alert_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrAlertSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when more than one is absent.
      id = R.id.bt_primary;
      ICBoldButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      ICBoldButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ParagraphRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalExtraBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_photo;
      View vPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vPhoto == null) {
        break missingId;
      }

      // Casting the root here means a non-ConstraintLayout root fails with ClassCastException only
      // after all six children were found.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new FrAlertSheetBinding((ConstraintLayout) rootView, btPrimary, btSecondary, ivPhoto,
          tvText, tvTitle, vPhoto, vgContent);
    }
    // id still holds the value set just before the failed lookup, e.g. tv_text if bt_primary,
    // bt_secondary and iv_photo were all present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
