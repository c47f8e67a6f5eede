/*
 * Wraps the li_trip_title layout, whose top view is the BiggerTitleTextView itself; bind casts
 * that view once for the root and once for tvTitle, so both fields point to the same object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.v5.BiggerTitleTextView;

public final class LiTripTitleBinding implements ViewBinding {
  @NonNull
  private final BiggerTitleTextView rootView;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  private LiTripTitleBinding(@NonNull BiggerTitleTextView rootView,
      @NonNull BiggerTitleTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BiggerTitleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiTripTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiTripTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the title view, not the parent; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.li_trip_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiTripTitleBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, which would leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    BiggerTitleTextView tvTitle = (BiggerTitleTextView) rootView;

    return new LiTripTitleBinding((BiggerTitleTextView) rootView, tvTitle);
  }
}
