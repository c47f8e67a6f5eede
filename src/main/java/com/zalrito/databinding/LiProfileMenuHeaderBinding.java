/*
 * Binds the li_profile_menu_header layout, a RelativeLayout root holding a circular progress bar,
 * edit, ghost and settings image buttons, a rounded photo and two text views. bind resolves these
 * seven children one after another in a fixed order and stops at the first one that is absent. The
 * exception therefore names only that ID, even if later ones are also missing. The root is stored
 * twice, as rootView and as vgPhoto, and once built, every field is final and non-null.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKNormalTextView;

public final class LiProfileMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressBar bar;

  @NonNull
  public final AppCompatImageButton ibEdit;

  @NonNull
  public final AppCompatImageButton ibGhost;

  @NonNull
  public final AppCompatImageButton ibSettings;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final NKNormalTextView tvName;

  @NonNull
  public final NKNormalTextView tvPreview;

  @NonNull
  public final RelativeLayout vgPhoto;

  private LiProfileMenuHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressBar bar, @NonNull AppCompatImageButton ibEdit,
      @NonNull AppCompatImageButton ibGhost, @NonNull AppCompatImageButton ibSettings,
      @NonNull RoundedImageView ivPhoto, @NonNull NKNormalTextView tvName,
      @NonNull NKNormalTextView tvPreview, @NonNull RelativeLayout vgPhoto) {
    this.rootView = rootView;
    this.bar = bar;
    this.ibEdit = ibEdit;
    this.ibGhost = ibGhost;
    this.ibSettings = ibSettings;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
    this.vgPhoto = vgPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split so that bind runs on the view whether or not it is added
    // to parent. With a null parent, the root gets no parent layout params.
    View root = inflater.inflate(R.layout.li_profile_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileMenuHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The seven lookups run in declaration order: bar, ib_edit, ib_ghost, ib_settings, iv_photo,
      // tv_name, tv_preview. If ib_ghost and tv_name are both missing, the break at ib_ghost fires
      // first and only ib_ghost is reported.
      id = R.id.bar;
      CircularProgressBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.ib_edit;
      AppCompatImageButton ibEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.ib_ghost;
      AppCompatImageButton ibGhost = ViewBindings.findChildViewById(rootView, id);
      if (ibGhost == null) {
        break missingId;
      }

      id = R.id.ib_settings;
      AppCompatImageButton ibSettings = ViewBindings.findChildViewById(rootView, id);
      if (ibSettings == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NKNormalTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      NKNormalTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // vgPhoto is the root cast again rather than a searched child, so vgPhoto is the same object
      // as getRoot() and has no ID check.
      RelativeLayout vgPhoto = (RelativeLayout) rootView;

      return new LiProfileMenuHeaderBinding((RelativeLayout) rootView, bar, ibEdit, ibGhost,
          ibSettings, ivPhoto, tvName, tvPreview, vgPhoto);
    }
    // Only the break statements reach this point; a successful pass returns from inside the
    // labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
