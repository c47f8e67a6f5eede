/*
 * Binds the photo blur layout, whose root is a FrameLayout, to typed references for its blur view,
 * action button, icon and text. Callers either inflate the layout through an inflate overload or
 * hand an already inflated view to bind; both paths end in bind, which looks up each child by ID
 * and builds the holder. A missing child ends binding with an exception naming that ID, so all
 * public fields are non-null once an instance exists.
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

import com.github.mmin18.widget.RealtimeBlurView;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LayoutPhotoBlurBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final ICBoldButton btBlurAction;

  @NonNull
  public final AppCompatImageView ivBlurIcon;

  @NonNull
  public final FunctionalBoldTextView ivBlurText;

  /**
   * Same object as rootView, exposed under the root's own ID name; bind casts the root once for
   * each of the two constructor arguments.
   */
  @NonNull
  public final FrameLayout vgBlur;

  private LayoutPhotoBlurBinding(@NonNull FrameLayout rootView,
      @NonNull RealtimeBlurView blurView, @NonNull ICBoldButton btBlurAction,
      @NonNull AppCompatImageView ivBlurIcon, @NonNull FunctionalBoldTextView ivBlurText,
      @NonNull FrameLayout vgBlur) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btBlurAction = btBlurAction;
    this.ivBlurIcon = ivBlurIcon;
    this.ivBlurText = ivBlurText;
    this.vgBlur = vgBlur;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoBlurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the add happens below; parent must be non-null whenever attachToParent is true or
    // addView fails.
    View root = inflater.inflate(R.layout.layout_photo_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoBlurBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the latest lookup, so after a break it names the child that was not
    // found; lookups run in field order and the first missing one wins.
    missingId: {
      id = R.id.blurView;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bt_blur_action;
      ICBoldButton btBlurAction = ViewBindings.findChildViewById(rootView, id);
      if (btBlurAction == null) {
        break missingId;
      }

      id = R.id.iv_blur_icon;
      AppCompatImageView ivBlurIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurIcon == null) {
        break missingId;
      }

      id = R.id.iv_blur_text;
      FunctionalBoldTextView ivBlurText = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, before any
      // holder is built.
      FrameLayout vgBlur = (FrameLayout) rootView;

      return new LayoutPhotoBlurBinding((FrameLayout) rootView, blurView, btBlurAction, ivBlurIcon,
          ivBlurText, vgBlur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
