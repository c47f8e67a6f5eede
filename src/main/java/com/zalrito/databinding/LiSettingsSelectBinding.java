/*
 * Wraps the li_settings_select layout, whose root is itself the title text view, so the holder
 * stores the same view in both rootView and tvTitle. No child lookup happens: bind only
 * null-checks and casts.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.NKNormalTextView;

public final class LiSettingsSelectBinding implements ViewBinding {
  @NonNull
  private final NKNormalTextView rootView;

  @NonNull
  public final NKNormalTextView tvTitle;

  private LiSettingsSelectBinding(@NonNull NKNormalTextView rootView,
      @NonNull NKNormalTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public NKNormalTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSettingsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSettingsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the text view itself is returned. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.li_settings_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSettingsSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title, so it is cast rather than searched for. A root of any other class
    // throws ClassCastException here.
    NKNormalTextView tvTitle = (NKNormalTextView) rootView;

    return new LiSettingsSelectBinding((NKNormalTextView) rootView, tvTitle);
  }
}
