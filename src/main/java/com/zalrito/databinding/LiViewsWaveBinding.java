/*
 * Binds a wave strip layout: a LinearLayout root and one child view. bind checks for that child
 * and then casts the root. inflate feeds freshly inflated views into bind.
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

public final class LiViewsWaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vWaveTop;

  private LiViewsWaveBinding(@NonNull LinearLayout rootView, @NonNull View vWaveTop) {
    this.rootView = rootView;
    this.vWaveTop = vWaveTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiViewsWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiViewsWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_views_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiViewsWaveBinding bind(@NonNull View rootView) {
    // v_wave_top is typed as plain View, so any view class with that ID satisfies the lookup.
    View vWaveTop = ViewBindings.findChildViewById(rootView, R.id.v_wave_top);
    if (vWaveTop == null) {
      String missingId = rootView.getResources().getResourceName(R.id.v_wave_top);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after the child check has
    // passed.
    return new LiViewsWaveBinding((LinearLayout) rootView, vWaveTop);
  }
}
