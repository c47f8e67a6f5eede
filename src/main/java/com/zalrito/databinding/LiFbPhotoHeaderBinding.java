/*
 * Binds the li_fb_photo_header layout, which consists of a single NKLightTextView used both as
 * tvTitle and as the root. inflate inflates the layout and passes it to bind, which checks only
 * for null and then casts.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.NKLightTextView;

public final class LiFbPhotoHeaderBinding implements ViewBinding {
  @NonNull
  private final NKLightTextView rootView;

  @NonNull
  public final NKLightTextView tvTitle;

  private LiFbPhotoHeaderBinding(@NonNull NKLightTextView rootView,
      @NonNull NKLightTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NKLightTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiFbPhotoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiFbPhotoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_fb_photo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiFbPhotoHeaderBinding bind(@NonNull View rootView) {
    // With no children to look up, there is no missing-id path. A null root throws a
    // NullPointerException with message rootView, and a root of another class throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NKLightTextView tvTitle = (NKLightTextView) rootView;

    return new LiFbPhotoHeaderBinding((NKLightTextView) rootView, tvTitle);
  }
}
