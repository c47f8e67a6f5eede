/*
 * Binds the li_wall_widget_user_circle layout: a LinearLayout root holding a rounded photo, a
 * square frame, a name text view and a plain circle view. inflate creates the view tree and passes
 * its root to bind. bind finds the four children, takes the root itself as vgCirclesRoot, and
 * builds the binding only if every lookup succeeds.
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
import com.zalrito.view.SquareFrameLayout;
import com.zalrito.widget.SFLightTextView;

public final class LiWallWidgetUserCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final SFLightTextView tvName;

  @NonNull
  public final View vCircle;

  /**
   * The same object as rootView, so the binding exposes the root under two names.
   */
  @NonNull
  public final LinearLayout vgCirclesRoot;

  @NonNull
  public final SquareFrameLayout vgPhoto;

  /**
   * The argument order matches bind's order. vgCirclesRoot, which comes from the root, sits
   * between vCircle and vgPhoto.
   */
  private LiWallWidgetUserCircleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPhoto, @NonNull SFLightTextView tvName, @NonNull View vCircle,
      @NonNull LinearLayout vgCirclesRoot, @NonNull SquareFrameLayout vgPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
    this.vCircle = vCircle;
    this.vgCirclesRoot = vgCirclesRoot;
    this.vgPhoto = vgPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWallWidgetUserCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; it appears on screen only after something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWallWidgetUserCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_wall_widget_user_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWallWidgetUserCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If iv_photo is missing, id is R.id.iv_photo at the break. If only vg_photo is missing, the
    // three earlier lookups succeed and id has been reassigned to R.id.vg_photo.
    missingId: {
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SFLightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_circle;
      View vCircle = ViewBindings.findChildViewById(rootView, id);
      if (vCircle == null) {
        break missingId;
      }

      // Taken from the root by cast instead of searched, because findChildViewById looks only
      // below the root. This step does not change id, so vgCirclesRoot is never named in the
      // error.
      LinearLayout vgCirclesRoot = (LinearLayout) rootView;

      id = R.id.vg_photo;
      SquareFrameLayout vgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoto == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same LinearLayout reference.
      return new LiWallWidgetUserCircleBinding((LinearLayout) rootView, ivPhoto, tvName, vCircle,
          vgCirclesRoot, vgPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
