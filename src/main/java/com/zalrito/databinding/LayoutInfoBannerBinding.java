/*
 * Gives typed access to the info-banner layout: an action button, an icon and a text, inside a
 * ConstraintLayout root. The inflate overloads load R.layout.layout_info_banner, optionally add
 * the root to a parent, and call bind. bind finds each child by id in a fixed order and throws on
 * the first missing one, then exposes the root both through getRoot and through vgInfoBanner.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LayoutInfoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btInfoAction;

  @NonNull
  public final AppCompatImageView ivInfoBannerIcon;

  @NonNull
  public final FunctionalRegularTextView tvInfoBannerText;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout vgInfoBanner;

  private LayoutInfoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btInfoAction, @NonNull AppCompatImageView ivInfoBannerIcon,
      @NonNull FunctionalRegularTextView tvInfoBannerText,
      @NonNull ConstraintLayout vgInfoBanner) {
    this.rootView = rootView;
    this.btInfoAction = btInfoAction;
    this.ivInfoBannerIcon = ivInfoBannerIcon;
    this.tvInfoBannerText = tvInfoBannerText;
    this.vgInfoBanner = vgInfoBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_info_banner, parent, false);
    // Passing true with a null parent causes NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoBannerBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each lookup lets the exit path report the first missing view; for example,
    // if iv_info_banner_icon is absent, id holds that id and the text lookup never runs.
    missingId: {
      id = R.id.bt_info_action;
      ICBoldButton btInfoAction = ViewBindings.findChildViewById(rootView, id);
      if (btInfoAction == null) {
        break missingId;
      }

      id = R.id.iv_info_banner_icon;
      AppCompatImageView ivInfoBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoBannerIcon == null) {
        break missingId;
      }

      id = R.id.tv_info_banner_text;
      FunctionalRegularTextView tvInfoBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBannerText == null) {
        break missingId;
      }

      // Because this is the root itself, it is taken by cast, not found among the children; a root
      // of any other type throws ClassCastException.
      ConstraintLayout vgInfoBanner = (ConstraintLayout) rootView;

      return new LayoutInfoBannerBinding((ConstraintLayout) rootView, btInfoAction,
          ivInfoBannerIcon, tvInfoBannerText, vgInfoBanner);
    }
    // Converts the last stored id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
