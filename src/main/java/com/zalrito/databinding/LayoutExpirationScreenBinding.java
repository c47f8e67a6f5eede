/*
 * Wraps the expiration screen layout, a ConstraintLayout root with a circular progress bar, a
 * rounded photo, a light text view and a bold timer text view, in typed fields. inflate builds the
 * tree and passes it to bind, which also accepts an existing tree. bind throws a
 * NullPointerException naming any required view it cannot find.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKLightTextView;

public final class LayoutExpirationScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's CircularProgressBar; if the view with this ID has another type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressBar bar;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final NKLightTextView tvText;

  @NonNull
  public final NKBoldTextView tvTimer;

  @NonNull
  public final ConstraintLayout vgExpirationScreen;

  private LayoutExpirationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar bar, @NonNull RoundedImageView ivPhoto,
      @NonNull NKLightTextView tvText, @NonNull NKBoldTextView tvTimer,
      @NonNull ConstraintLayout vgExpirationScreen) {
    this.rootView = rootView;
    this.bar = bar;
    this.ivPhoto = ivPhoto;
    this.tvText = tvText;
    this.tvTimer = tvTimer;
    this.vgExpirationScreen = vgExpirationScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpirationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpirationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from that parent. The root
    // is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_expiration_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpirationScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go bar, photo, text, timer; the first missing one stops the block with id still
      // set to its ID.
      id = R.id.bar;
      CircularProgressBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NKLightTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      NKBoldTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById only looks below it;
      // vgExpirationScreen and rootView are the same instance.
      ConstraintLayout vgExpirationScreen = (ConstraintLayout) rootView;

      return new LayoutExpirationScreenBinding((ConstraintLayout) rootView, bar, ivPhoto, tvText,
          tvTimer, vgExpirationScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
