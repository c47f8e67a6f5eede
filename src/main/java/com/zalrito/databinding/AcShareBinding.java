/*
 * Binds the seven children of R.layout.ac_share, whose root is a FrameLayout, to typed fields.
 * Both inflate overloads end in bind, which resolves the views by id in a fixed order. It either
 * returns a fully populated instance or throws a NullPointerException naming the first id not
 * found.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICNormalButton;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class AcShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btNo and btYes share the ICNormalButton type, so bind tells them apart only by id, bt_no
   * versus bt_yes.
   */
  @NonNull
  public final ICNormalButton btNo;

  @NonNull
  public final ICNormalButton btYes;

  @NonNull
  public final AppCompatImageView ivPhoto;

  /**
   * Separate from ivPhoto, looked up under its own id R.id.iv_photo_result.
   */
  @NonNull
  public final AppCompatImageView ivPhotoResult;

  @NonNull
  public final ProgressBar pbUploading;

  @NonNull
  public final FunctionalRegularTextView tvPhotoResult;

  @NonNull
  public final FunctionalRegularTextView tvTitle;

  private AcShareBinding(@NonNull FrameLayout rootView, @NonNull ICNormalButton btNo,
      @NonNull ICNormalButton btYes, @NonNull AppCompatImageView ivPhoto,
      @NonNull AppCompatImageView ivPhotoResult, @NonNull ProgressBar pbUploading,
      @NonNull FunctionalRegularTextView tvPhotoResult,
      @NonNull FunctionalRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btYes = btYes;
    this.ivPhoto = ivPhoto;
    this.ivPhotoResult = ivPhotoResult;
    this.pbUploading = pbUploading;
    this.tvPhotoResult = tvPhotoResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, only supplies layout parameters; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, then breaks out of this block on null, so the throw after it
    // names the failing view.
    missingId: {
      id = R.id.bt_no;
      ICNormalButton btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.bt_yes;
      ICNormalButton btYes = ViewBindings.findChildViewById(rootView, id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_result;
      AppCompatImageView ivPhotoResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoResult == null) {
        break missingId;
      }

      id = R.id.pb_uploading;
      ProgressBar pbUploading = ViewBindings.findChildViewById(rootView, id);
      if (pbUploading == null) {
        break missingId;
      }

      id = R.id.tv_photo_result;
      FunctionalRegularTextView tvPhotoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new AcShareBinding((FrameLayout) rootView, btNo, btYes, ivPhoto, ivPhotoResult,
          pbUploading, tvPhotoResult, tvTitle);
    }
    // Converts the failing id to its resource name so the message names the view, e.g.
    // R.id.pb_uploading if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
