/*
 * Binds a wall widget card: a FrameLayout root holding a page indicator from the
 * com.chahinem.pageindicator library, two image views, a RecyclerView of buttons and two text
 * labels. The inflate overloads produce the view and hand it to bind. bind resolves all six
 * children by ID and throws on the first one absent, then casts the root and constructs the
 * holder, whose fields are all final.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.widget.NKLightTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiWallWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageIndicator indicator;

  @NonNull
  public final AppCompatImageView ivAnimated;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Only the RecyclerView itself is bound here; nothing in this class sets up its adapter or item
   * views.
   */
  @NonNull
  public final RecyclerView rvButtons;

  @NonNull
  public final NKLightTextView tvText;

  @NonNull
  public final NKNormalTextView tvTitle;

  private LiWallWidgetBinding(@NonNull FrameLayout rootView, @NonNull PageIndicator indicator,
      @NonNull AppCompatImageView ivAnimated, @NonNull AppCompatImageView ivIcon,
      @NonNull RecyclerView rvButtons, @NonNull NKLightTextView tvText,
      @NonNull NKNormalTextView tvTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivAnimated = ivAnimated;
    this.ivIcon = ivIcon;
    this.rvButtons = rvButtons;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWallWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true. Adding it afterwards means
    // the view passed to bind is always the FrameLayout root, never the parent.
    View root = inflater.inflate(R.layout.li_wall_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWallWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is indicator, iv_animated, iv_icon, rv_buttons, tv_text, tv_title. A layout
    // lacking both iv_icon and tv_text reports iv_icon, because the first break ends the search.
    missingId: {
      id = R.id.indicator;
      PageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_animated;
      AppCompatImageView ivAnimated = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimated == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_buttons;
      RecyclerView rvButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvButtons == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NKLightTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKNormalTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LiWallWidgetBinding((FrameLayout) rootView, indicator, ivAnimated, ivIcon,
          rvButtons, tvText, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
