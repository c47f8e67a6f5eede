/*
 * Holds the views of the li_profile_menu layout: an icon, a light subtitle and a normal-weight
 * title found under a LinearLayout root, plus that root a second time as vgItem. bind resolves the
 * three children in order and otherwise builds the holder. If one is absent, it throws
 * NullPointerException with the resource name of the first missing one. The two inflate overloads
 * only create the view tree and delegate to bind.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKLightTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiProfileMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final NKLightTextView tvSubtitle;

  @NonNull
  public final NKNormalTextView tvTitle;

  @NonNull
  public final LinearLayout vgItem;

  private LiProfileMenuBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull NKLightTextView tvSubtitle, @NonNull NKNormalTextView tvTitle,
      @NonNull LinearLayout vgItem) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vgItem = vgItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // tv_subtitle is read here as NKLightTextView, so the view in the layout must be that type
      // or a subclass, or the assignment throws ClassCastException.
      id = R.id.tv_subtitle;
      NKLightTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKNormalTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vgItem is not looked up: it is the root itself, so vgItem and getRoot() return the same
      // object and no missing-ID check applies.
      LinearLayout vgItem = (LinearLayout) rootView;

      return new LiProfileMenuBinding((LinearLayout) rootView, ivIcon, tvSubtitle, tvTitle, vgItem);
    }
    // id still holds whichever lookup failed; for example, it is R.id.tv_title when the icon and
    // subtitle were found, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
