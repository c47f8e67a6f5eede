/*
 * Wraps the li_city layout: a FrameLayout root holding an iv_flag image and a tv_name
 * TabTitleTextView. The inflate overloads create the tree and delegate to bind, which finds both
 * children in order and fails fast if either is absent.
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
import com.zalrito.widget.TabTitleTextView;

public final class LiCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final TabTitleTextView tvName;

  private LiCityBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivFlag,
      @NonNull TabTitleTextView tvName) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, is used only for layout params here; attaching happens below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // iv_flag is searched first, so if both views are missing, the error names iv_flag and
      // tv_name is never looked up.
      id = R.id.iv_flag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // findChildViewById returns whatever type the local asks for, so a view with this ID that is
      // not a TabTitleTextView fails on this assignment with ClassCastException rather than
      // returning null.
      TabTitleTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws.
      return new LiCityBinding((FrameLayout) rootView, ivFlag, tvName);
    }
    // Only reached by break; the id then still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
