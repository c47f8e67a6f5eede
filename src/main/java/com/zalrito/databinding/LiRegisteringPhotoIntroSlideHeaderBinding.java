/*
 * Gives typed access to the header of the photo intro slide: a title and a wave view inside a
 * FrameLayout root. It can be inflated on its own, and LiRegisteringPhotoIntroSlideBinding.bind
 * also calls bind on the header child it finds. The root fills both rootView and vgHeader.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.WaveView;
import com.zalrito.widget.NKBoldTextView;

public final class LiRegisteringPhotoIntroSlideHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final WaveView vWave;

  /**
   * The root view itself, cast in bind rather than looked up, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout vgHeader;

  private LiRegisteringPhotoIntroSlideHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull NKBoldTextView tvTitle, @NonNull WaveView vWave, @NonNull FrameLayout vgHeader) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vWave = vWave;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiRegisteringPhotoIntroSlideHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringPhotoIntroSlideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below so bind receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.li_registering_photo_intro_slide_header, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from the photo intro binding, rootView is the child with id headerView, and any
   * exception thrown here stops that outer bind.
   */
  @NonNull
  public static LiRegisteringPhotoIntroSlideHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_wave;
      WaveView vWave = ViewBindings.findChildViewById(rootView, id);
      if (vWave == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a non-FrameLayout
      // root throws ClassCastException.
      FrameLayout vgHeader = (FrameLayout) rootView;

      return new LiRegisteringPhotoIntroSlideHeaderBinding((FrameLayout) rootView, tvTitle, vWave,
          vgHeader);
    }
    // For example, if v_wave is missing, id holds R.id.v_wave and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
