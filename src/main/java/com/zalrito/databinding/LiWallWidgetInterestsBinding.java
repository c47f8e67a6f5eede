/*
 * Binds the li_wall_widget_interests layout to typed fields: an image button, a photo, an
 * interests text view and a name view, under a LinearLayout root. The inflate overloads inflate
 * the layout and hand its root to bind. bind checks the four children in order and builds the
 * binding only when all are present. vgInterestsRoot is the root itself, the same object that
 * getRoot returns.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKLightTextView;
import com.zalrito.widget.SFLightTextView;

public final class LiWallWidgetInterestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton ibInterestsButton;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final NKLightTextView tvInterestsText;

  @NonNull
  public final SFLightTextView tvName;

  @NonNull
  public final LinearLayout vgInterestsRoot;

  private LiWallWidgetInterestsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton ibInterestsButton, @NonNull RoundedImageView ivPhoto,
      @NonNull NKLightTextView tvInterestsText, @NonNull SFLightTextView tvName,
      @NonNull LinearLayout vgInterestsRoot) {
    this.rootView = rootView;
    this.ibInterestsButton = ibInterestsButton;
    this.ivPhoto = ivPhoto;
    this.tvInterestsText = tvInterestsText;
    this.tvName = tvName;
    this.vgInterestsRoot = vgInterestsRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWallWidgetInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWallWidgetInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout params while keeping
    // the inflated view as the result. addView then attaches it, and that call requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.li_wall_widget_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWallWidgetInterestsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in a fixed order: button, photo, interests text, name. The first one that
      // returns null ends the block with id still set to it. For example, if only tv_name is
      // absent, id holds R.id.tv_name.
      id = R.id.ib_interests_button;
      AppCompatImageButton ibInterestsButton = ViewBindings.findChildViewById(rootView, id);
      if (ibInterestsButton == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_interests_text;
      NKLightTextView tvInterestsText = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestsText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SFLightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // No lookup is made for the root, so it never causes a missing-view error. The cast fails if
      // the root is not a LinearLayout.
      LinearLayout vgInterestsRoot = (LinearLayout) rootView;

      return new LiWallWidgetInterestsBinding((LinearLayout) rootView, ibInterestsButton, ivPhoto,
          tvInterestsText, tvName, vgInterestsRoot);
    }
    // The full resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
