/*
 * Wraps the li_trip_description layout, whose top view is the text view itself, so rootView and
 * tvTitle hold the same object and bind does no id lookup.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.v5.RedactionRegularTextView;

public final class LiTripDescriptionBinding implements ViewBinding {
  @NonNull
  private final RedactionRegularTextView rootView;

  @NonNull
  public final RedactionRegularTextView tvTitle;

  private LiTripDescriptionBinding(@NonNull RedactionRegularTextView rootView,
      @NonNull RedactionRegularTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RedactionRegularTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiTripDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiTripDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root stays the layout's own view because attach is false; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.li_trip_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiTripDescriptionBinding bind(@NonNull View rootView) {
    // A cast of null would pass silently and give a binding of null fields, so a null root fails
    // here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a RedactionRegularTextView.
    RedactionRegularTextView tvTitle = (RedactionRegularTextView) rootView;

    return new LiTripDescriptionBinding((RedactionRegularTextView) rootView, tvTitle);
  }
}
