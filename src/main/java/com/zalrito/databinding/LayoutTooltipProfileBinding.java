/*
 * Binds the profile tooltip layout and exposes its triangle image, text, outer frame and body
 * frame as typed fields. inflate builds the tree and passes it to bind. bind looks up the three
 * descendants under the root in a fixed order and stops at the first one that is absent, so it
 * throws rather than return a partly filled binding. The outer frame field and getRoot hold the
 * same object.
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

public final class LayoutTooltipProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivTooltipTriangle;

  @NonNull
  public final SFNormalTextView tvTooltipText;

  @NonNull
  public final FrameLayout vgTooltip;

  @NonNull
  public final FrameLayout vgTooltipBody;

  private LayoutTooltipProfileBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivTooltipTriangle, @NonNull SFNormalTextView tvTooltipText,
      @NonNull FrameLayout vgTooltip, @NonNull FrameLayout vgTooltipBody) {
    this.rootView = rootView;
    this.ivTooltipTriangle = ivTooltipTriangle;
    this.tvTooltipText = tvTooltipText;
    this.vgTooltip = vgTooltip;
    this.vgTooltipBody = vgTooltipBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTooltipProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTooltipProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that inflate returns the layout root rather than the parent, and
    // bind relies on getting that root.
    View root = inflater.inflate(R.layout.layout_tooltip_profile, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTooltipProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_tooltip_triangle;
      AppCompatImageView ivTooltipTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipTriangle == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it still names the view that
      // failed. For example, if the triangle is found but the text view is absent, id stays at
      // R.id.tv_tooltip_text for the message.
      id = R.id.tv_tooltip_text;
      SFNormalTextView tvTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipText == null) {
        break missingId;
      }

      // The outer frame is the root cast directly, because the child search only looks below the
      // root and never matches the root by its own id.
      FrameLayout vgTooltip = (FrameLayout) rootView;

      id = R.id.vg_tooltip_body;
      FrameLayout vgTooltipBody = ViewBindings.findChildViewById(rootView, id);
      if (vgTooltipBody == null) {
        break missingId;
      }

      return new LayoutTooltipProfileBinding((FrameLayout) rootView, ivTooltipTriangle,
          tvTooltipText, vgTooltip, vgTooltipBody);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception shows a
    // readable view name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
