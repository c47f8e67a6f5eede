/*
 * Holds typed references to a member row: a photo inside a frame, a last-online text, an online
 * marker view, and the LinearLayout root. inflate inflates without attaching, optionally adds the
 * root to the parent, and delegates to bind. bind resolves the four children by id in order and
 * fails with the resource name of the first missing id. vgRoot and getRoot return the same object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.SFNormalTextView;

public final class LiViewsBlurredMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final FrameLayout mrlPhoto;

  @NonNull
  public final SFNormalTextView tvLastOnline;

  @NonNull
  public final View vOnline;

  /**
   * Same object as rootView, set from the cast of the root in bind.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private LiViewsBlurredMemberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPhoto, @NonNull FrameLayout mrlPhoto,
      @NonNull SFNormalTextView tvLastOnline, @NonNull View vOnline,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.mrlPhoto = mrlPhoto;
    this.tvLastOnline = tvLastOnline;
    this.vOnline = vOnline;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiViewsBlurredMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiViewsBlurredMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_views_blurred_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiViewsBlurredMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the absent view. The
    // exception message is then the fixed prefix followed by that view's full resource name.
    missingId: {
      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.mrl_photo;
      FrameLayout mrlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mrlPhoto == null) {
        break missingId;
      }

      id = R.id.tv_last_online;
      SFNormalTextView tvLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOnline == null) {
        break missingId;
      }

      id = R.id.v_online;
      View vOnline = ViewBindings.findChildViewById(rootView, id);
      if (vOnline == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up by id, so no missing-id case can arise for
      // it. The layout's top element must be a LinearLayout, or the cast throws
      // ClassCastException.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new LiViewsBlurredMemberBinding((LinearLayout) rootView, ivPhoto, mrlPhoto,
          tvLastOnline, vOnline, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
