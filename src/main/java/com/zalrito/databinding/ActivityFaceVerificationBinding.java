/*
 * Wraps the inflated face-verification layout in an object that holds direct, typed references to
 * its seven named child views, so callers do not repeat lookups. Instances come only from bind,
 * which can be called on an existing view tree or reached through the inflate methods. The inflate
 * methods create the layout and pass its root to bind. bind resolves every view up front and
 * throws if any is absent, so it never returns a partial binding and each public field stays
 * non-null for the binding's lifetime.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKNormalTextView;

public final class ActivityFaceVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btCancel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageButton ibSwitchCamera;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final RoundedImageView ivSourcePhoto;

  @NonNull
  public final NKNormalTextView tvWarning;

  /**
   * Private, so bind is the only way to build an instance; every field is set only after all
   * lookups have succeeded.
   */
  private ActivityFaceVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btCancel, @NonNull FrameLayout container,
      @NonNull Guideline guideline2, @NonNull AppCompatImageButton ibSwitchCamera,
      @NonNull AppCompatImageView ivResult, @NonNull RoundedImageView ivSourcePhoto,
      @NonNull NKNormalTextView tvWarning) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.container = container;
    this.guideline2 = guideline2;
    this.ibSwitchCamera = ibSwitchCamera;
    this.ivResult = ivResult;
    this.ivSourcePhoto = ivSourcePhoto;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached, so
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. parent is still passed so the root's layout params
    // are generated for that parent. Attaching is then done by hand, so bind receives the layout
    // root rather than the parent. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_face_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below, with id still holding the
    // id that was not found. Lookups run in the order shown, so if bt_cancel is found but
    // container is not, id is R.id.container and the later five views are never searched.
    missingId: {
      id = R.id.bt_cancel;
      AppCompatImageButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ib_switch_camera;
      AppCompatImageButton ibSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ibSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_source_photo;
      RoundedImageView ivSourcePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSourcePhoto == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      NKNormalTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // This cast runs only after all lookups succeed, so a root that is not a ConstraintLayout
      // raises a ClassCastException rather than the missing-view error.
      return new ActivityFaceVerificationBinding((ConstraintLayout) rootView, btCancel, container,
          guideline2, ibSwitchCamera, ivResult, ivSourcePhoto, tvWarning);
    }
    // getResourceName turns the numeric id into its full resource name, ending in id/container in
    // the example above, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
