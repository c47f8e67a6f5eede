/*
 * Binds the VIP filters tooltip layout, exposing its handle image, its text and its root frame as
 * typed fields. inflate creates the views and then hands them to bind. bind resolves the handle
 * first and then the text, giving up at the first id it cannot find. On success the private
 * constructor stores all references, and the root frame field and getRoot point at one object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.SFNormalTextView;

public final class LayoutTooltipVipFiltersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivVipTooltipHandle;

  @NonNull
  public final SFNormalTextView tvVipTooltipText;

  @NonNull
  public final FrameLayout vgVipTooltip;

  private LayoutTooltipVipFiltersBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivVipTooltipHandle, @NonNull SFNormalTextView tvVipTooltipText,
      @NonNull FrameLayout vgVipTooltip) {
    this.rootView = rootView;
    this.ivVipTooltipHandle = ivVipTooltipHandle;
    this.tvVipTooltipText = tvVipTooltipText;
    this.vgVipTooltip = vgVipTooltip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTooltipVipFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTooltipVipFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the layout root. The optional
    // parent still lets the root's layout parameters be resolved.
    View root = inflater.inflate(R.layout.layout_tooltip_vip_filters, parent, false);
    if (attachToParent) {
      // Callers that pass true must also pass a non-null parent, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTooltipVipFiltersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_vip_tooltip_handle;
      AppCompatImageView ivVipTooltipHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTooltipHandle == null) {
        break missingId;
      }

      // If the handle lookup succeeded, id now moves on to the text view. A break at this point
      // therefore reports tv_vip_tooltip_text, not the handle.
      id = R.id.tv_vip_tooltip_text;
      SFNormalTextView tvVipTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTooltipText == null) {
        break missingId;
      }

      // No lookup is done here; the root itself doubles as the tooltip frame. A root of any other
      // type fails this cast with ClassCastException.
      FrameLayout vgVipTooltip = (FrameLayout) rootView;

      return new LayoutTooltipVipFiltersBinding((FrameLayout) rootView, ivVipTooltipHandle,
          tvVipTooltipText, vgVipTooltip);
    }
    // Reached only through a break. id holds the last id tried, which is the single missing view;
    // any later required views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
