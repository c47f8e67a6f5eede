/*
 * Binds a photo grid row: a LinearLayout root with two LinearLayout lines and six RoundedImageView
 * slots. inflate builds the tree from R.layout.li_instagram_photo, and bind checks that all eight
 * children exist before any binding object is made, so every public field is non-null once an
 * instance exists.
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

public final class LiInstagramPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto1;

  @NonNull
  public final RoundedImageView ivPhoto2;

  @NonNull
  public final RoundedImageView ivPhoto3;

  @NonNull
  public final RoundedImageView ivPhoto4;

  @NonNull
  public final RoundedImageView ivPhoto5;

  @NonNull
  public final RoundedImageView ivPhoto6;

  @NonNull
  public final LinearLayout vgLine1;

  @NonNull
  public final LinearLayout vgLine2;

  private LiInstagramPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPhoto1, @NonNull RoundedImageView ivPhoto2,
      @NonNull RoundedImageView ivPhoto3, @NonNull RoundedImageView ivPhoto4,
      @NonNull RoundedImageView ivPhoto5, @NonNull RoundedImageView ivPhoto6,
      @NonNull LinearLayout vgLine1, @NonNull LinearLayout vgLine2) {
    this.rootView = rootView;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.ivPhoto5 = ivPhoto5;
    this.ivPhoto6 = ivPhoto6;
    this.vgLine1 = vgLine1;
    this.vgLine2 = vgLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiInstagramPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so nothing is attached and the root's
    // layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiInstagramPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. addView
    // then attaches it only on request, and a null parent with attachToParent true ends in
    // NullPointerException.
    View root = inflater.inflate(R.layout.li_instagram_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiInstagramPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so on a break it names the first absent child in order.
    // With photos 1 to 5 present and iv_photo6 absent, id is R.id.iv_photo6, and vg_line1 and
    // vg_line2 are never searched.
    missingId: {
      id = R.id.iv_photo1;
      // findChildViewById searches the root's descendants, not the root itself, so each id here
      // must belong to a child.
      RoundedImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      RoundedImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      RoundedImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_photo4;
      RoundedImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.iv_photo5;
      RoundedImageView ivPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto5 == null) {
        break missingId;
      }

      id = R.id.iv_photo6;
      RoundedImageView ivPhoto6 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto6 == null) {
        break missingId;
      }

      id = R.id.vg_line1;
      LinearLayout vgLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vgLine1 == null) {
        break missingId;
      }

      id = R.id.vg_line2;
      LinearLayout vgLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vgLine2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type fails this cast with
      // ClassCastException.
      return new LiInstagramPhotoBinding((LinearLayout) rootView, ivPhoto1, ivPhoto2, ivPhoto3,
          ivPhoto4, ivPhoto5, ivPhoto6, vgLine1, vgLine2);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/iv_photo6, so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
