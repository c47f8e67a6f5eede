/*
 * Gives typed access to the single action button of a FrameLayout-rooted layout: inflate builds
 * the tree, and bind finds the button and wraps it.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;

public final class LiRegisteringPhotoIntroSlideButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  private LiRegisteringPhotoIntroSlideButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ICBoldButton btAction) {
    this.rootView = rootView;
    this.btAction = btAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no parent-derived layout params.
   */
  @NonNull
  public static LiRegisteringPhotoIntroSlideButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringPhotoIntroSlideButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; with attachToParent true, the
    // non-null parent gets it through addView.
    View root = inflater.inflate(R.layout.li_registering_photo_intro_slide_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One required child. For example, if bt_action is absent, id stays R.id.bt_action, the block is
   * left and the message names it. A non-FrameLayout root throws ClassCastException instead.
   */
  @NonNull
  public static LiRegisteringPhotoIntroSlideButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      return new LiRegisteringPhotoIntroSlideButtonBinding((FrameLayout) rootView, btAction);
    }
    // getResourceName turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
