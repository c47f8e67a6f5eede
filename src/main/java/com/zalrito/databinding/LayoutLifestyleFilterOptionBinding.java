/*
 * Wraps the lifestyle filter option layout, whose root is a single SFNormalTextView with no child
 * views to look up. inflate loads R.layout.layout_lifestyle_filter_option and calls bind, which
 * only checks for null and casts the root, exposing it both through getRoot and through vgTooltip.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.SFNormalTextView;

public final class LayoutLifestyleFilterOptionBinding implements ViewBinding {
  @NonNull
  private final SFNormalTextView rootView;

  /**
   * The same object as rootView; the layout's only view is its root.
   */
  @NonNull
  public final SFNormalTextView vgTooltip;

  private LayoutLifestyleFilterOptionBinding(@NonNull SFNormalTextView rootView,
      @NonNull SFNormalTextView vgTooltip) {
    this.rootView = rootView;
    this.vgTooltip = vgTooltip;
  }

  @Override
  @NonNull
  public SFNormalTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifestyleFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifestyleFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the text view itself; any attaching is done by
    // addView.
    View root = inflater.inflate(R.layout.layout_lifestyle_filter_option, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifestyleFilterOptionBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null root,
    // and it reports it as "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an SFNormalTextView throws ClassCastException here.
    SFNormalTextView vgTooltip = (SFNormalTextView) rootView;

    return new LayoutLifestyleFilterOptionBinding((SFNormalTextView) rootView, vgTooltip);
  }
}
