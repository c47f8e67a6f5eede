/*
 * Binds one settings slider row: a LinearLayout root with a RangeSeekBar, a title label and a
 * value label. Callers get the row from inflate or bind and reach the children through the public
 * fields. The binding keeps no other state, and every field is final, so it never changes after
 * construction.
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
import com.zalrito.widget.NKLightTextView;
import com.zalrito.widget.RangeSeekBar;
import com.zalrito.widget.SFLightTextView;

public final class LiSettingsSliderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar rsbValue;

  @NonNull
  public final NKLightTextView tvTitle;

  @NonNull
  public final SFLightTextView tvValue;

  private LiSettingsSliderBinding(@NonNull LinearLayout rootView, @NonNull RangeSeekBar rsbValue,
      @NonNull NKLightTextView tvTitle, @NonNull SFLightTextView tvValue) {
    this.rootView = rootView;
    this.rsbValue = rsbValue;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSettingsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSettingsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams of the parent's type, but attaching waits
    // for the explicit addView.
    View root = inflater.inflate(R.layout.li_settings_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSettingsSliderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order rsb_value, tv_title, tv_value. If both text views are absent, only
    // tv_title is reported, because the first break ends the search.
    missingId: {
      id = R.id.rsb_value;
      RangeSeekBar rsbValue = ViewBindings.findChildViewById(rootView, id);
      if (rsbValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKLightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      SFLightTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new LiSettingsSliderBinding((LinearLayout) rootView, rsbValue, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
