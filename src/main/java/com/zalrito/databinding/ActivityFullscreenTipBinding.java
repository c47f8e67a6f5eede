/*
 * Binds the fullscreen tip layout: a ConstraintLayout root holding a guideline, an icon and a text
 * view. inflate creates the view tree and hands its root to bind. bind resolves the three children
 * and throws, naming the missing id, if any of them is absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class ActivityFullscreenTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivTipIcon;

  @NonNull
  public final AppCompatTextView tvTipText;

  /**
   * Same object as rootView; bind sets it by casting the root, so both fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout vgTipRoot;

  private ActivityFullscreenTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivTipIcon,
      @NonNull AppCompatTextView tvTipText, @NonNull ConstraintLayout vgTipRoot) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivTipIcon = ivTipIcon;
    this.tvTipText = tvTipText;
    this.vgTipRoot = vgTipRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent passed for layout params. Attaching is done explicitly, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_fullscreen_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // The three children are looked up in order. A null breaks out with id left at the failing
    // lookup, so a missing tv_tip_text leaves id as R.id.tv_tip_text.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_tip_icon;
      AppCompatImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      AppCompatTextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, because findChildViewById searches only below
      // rootView. This cast and the one in the return throw ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout vgTipRoot = (ConstraintLayout) rootView;

      return new ActivityFullscreenTipBinding((ConstraintLayout) rootView, guideline, ivTipIcon,
          tvTipText, vgTipRoot);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
