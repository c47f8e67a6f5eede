/*
 * Links the activity's view fields and its two back controls to the views under a root view, and
 * clears those links on unbind. The one-argument constructor uses the window's decor view as the
 * root; the two-argument one looks up each required view by id, stores it in the matching field of
 * the activity, and attaches debouncing click listeners that call onBack1Clicked for bt_back and
 * onBack2Clicked for ib_back.
 */
package com.zalrito.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class FacebookPhotosActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private FacebookPhotosActivity target;

  /**
   * Kept so unbind can remove the click listener; it is the same view that goes into mBackButton.
   */
  private View view7f080072;

  private View view7f080144;

  public FacebookPhotosActivity_ViewBinding(FacebookPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FacebookPhotosActivity_ViewBinding(final FacebookPhotosActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'mScreenTitleTextView'", TextView.class);
    target.mPhotosList = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mPhotosList'", RecyclerView.class);
    target.mOverlay = Utils.findRequiredView(source, R.id.overlay, "field 'mOverlay'");
    // bt_back is looked up once and serves both as the mBackButton field and as the click target.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'mBackButton' and method 'onBack1Clicked'");
    target.mBackButton = Utils.castView(view, R.id.bt_back, "field 'mBackButton'", Button.class);
    view7f080072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBack2Clicked'");
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack2Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    FacebookPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mScreenTitleTextView = null;
    target.mPhotosList = null;
    target.mOverlay = null;
    target.mBackButton = null;

    // Removing the listeners drops their references to the activity held through target.
    view7f080072.setOnClickListener(null);
    view7f080072 = null;
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
  }
}
