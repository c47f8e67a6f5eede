/*
 * Binds the gallery activity's view fields to views looked up by id under a source view, and
 * clears them on unbind. The one-argument constructor searches the activity's window decor view.
 * Utils.findRequiredViewAsType throws at construction if an id is absent or the view has a
 * different type, so the layout must contain all four views.
 */
package com.zalrito.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;

public class ImageGalleryActivity_ViewBinding implements Unbinder {
  private ImageGalleryActivity target;

  public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target) {
    // Delegates so both construction paths share one lookup sequence; the window must already hold
    // the inflated layout or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target, View source) {
    this.target = target;

    target.mRootGroup = Utils.findRequiredViewAsType(source, R.id.vg_root, "field 'mRootGroup'", ViewGroup.class);
    target.mPhotosPager = Utils.findRequiredViewAsType(source, R.id.vp_profile_photos, "field 'mPhotosPager'", ViewPager2.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.introtext_pageindicator, "field 'mPagerIndicator'", PageIndicator.class);
    target.mReplyButton = Utils.findRequiredViewAsType(source, R.id.ib_photo, "field 'mReplyButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ImageGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes unbind one-shot: a second call reaches the check above and
    // throws.
    this.target = null;

    target.mRootGroup = null;
    target.mPhotosPager = null;
    target.mPagerIndicator = null;
    target.mReplyButton = null;
  }
}
