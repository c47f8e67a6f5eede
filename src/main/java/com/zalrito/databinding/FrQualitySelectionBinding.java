/*
 * Maps the fr_quality_selection layout onto final typed fields so callers can skip manual id
 * lookups. inflate produces the root and passes it to bind. bind resolves six child views by id in
 * order and throws at the first one that is absent, naming its id. The root must be a
 * ConstraintLayout and fills both rootView and vgContent.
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

public final class FrQualitySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  /**
   * This has the same class as btPrimary, so only its id tells the two apart.
   */
  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final ParagraphRegularTextView tvText;

  @NonNull
  public final FunctionalExtraBoldTextView tvTitle;

  /**
   * Typed as View, so any view class with id v_photo satisfies bind.
   */
  @NonNull
  public final View vPhoto;

  /**
   * Not looked up by id: bind casts the root into this field, so it and getRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * Only bind calls this constructor. btPrimary and btSecondary share a type, so their argument
   * order must stay in step with bind's call.
   */
  private FrQualitySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimary, @NonNull ICBoldButton btSecondary,
      @NonNull RoundedImageView ivPhoto, @NonNull ParagraphRegularTextView tvText,
      @NonNull FunctionalExtraBoldTextView tvTitle, @NonNull View vPhoto,
      @NonNull ConstraintLayout vgContent) {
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
  public static FrQualitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrQualitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the root of fr_quality_selection. When
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fr_quality_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrQualitySelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the failing id in it. For instance, if only
    // tv_text is absent, three lookups pass and the message names tv_text.
    missingId: {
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

      // Throws ClassCastException if the root is not a ConstraintLayout, but only after all six
      // lookups succeed.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new FrQualitySelectionBinding((ConstraintLayout) rootView, btPrimary, btSecondary,
          ivPhoto, tvText, tvTitle, vPhoto, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
