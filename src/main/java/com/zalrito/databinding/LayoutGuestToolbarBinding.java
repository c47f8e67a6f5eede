/*
 * Gives typed access to the guest toolbar layout, whose FrameLayout root holds a back image and a
 * screen title. The inflate overloads load R.layout.layout_guest_toolbar and delegate to bind,
 * which finds both children by id and throws if either is missing.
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
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LayoutGuestToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The same object as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final FunctionalBoldTextView tvScreenTitle;

  private LayoutGuestToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull FrameLayout toolbar,
      @NonNull FunctionalBoldTextView tvScreenTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvScreenTitle = tvScreenTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuestToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuestToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; attaching happens only through
    // addView.
    View root = inflater.inflate(R.layout.layout_guest_toolbar, parent, false);
    // Passing true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which missing id is reported: iv_back is checked before
    // tv_screen_title.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup; a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout toolbar = (FrameLayout) rootView;

      id = R.id.tv_screen_title;
      FunctionalBoldTextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      return new LayoutGuestToolbarBinding((FrameLayout) rootView, ivBack, toolbar, tvScreenTitle);
    }
    // Names the id that was held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
