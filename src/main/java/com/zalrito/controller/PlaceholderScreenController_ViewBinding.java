/*
 * Binds a PlaceholderScreenController to its layout. The constructor assigns the screen group,
 * wave view, photo, title and description views to the controller's fields. It also routes taps on
 * the action button to onScreenActionClick through a debounced listener. unbind clears the fields
 * and that listener and fails if called twice.
 */
package com.zalrito.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class PlaceholderScreenController_ViewBinding implements Unbinder {
  private PlaceholderScreenController target;

  private View view2131230829;

  public PlaceholderScreenController_ViewBinding(final PlaceholderScreenController target,
      View source) {
    this.target = target;

    View view;
    target.mScreenGroup = Utils.findRequiredViewAsType(source, R.id.vg_views_screen, "field 'mScreenGroup'", ViewGroup.class);
    // mWaveView is typed as a plain View on the controller, so it needs no cast.
    target.mWaveView = Utils.findRequiredView(source, R.id.v_views_screen_wave, "field 'mWaveView'");
    target.mScreenPhotoImageView = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_screen_photo, "field 'mScreenPhotoImageView'", ImageView.class);
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_screen_title, "field 'mScreenTitleTextView'", TextView.class);
    // The description field is filled from the view with id tv_text.
    target.mScreenDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mScreenDescriptionTextView'", TextView.class);
    // One lookup feeds both the button field and the listener, and the view is also kept in
    // view2131230829 so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.bt_screen_action, "field 'mScreenActionButton' and method 'onScreenActionClick'");
    target.mScreenActionButton = Utils.castView(view, R.id.bt_screen_action, "field 'mScreenActionButton'", Button.class);
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlaceholderScreenController target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenGroup = null;
    target.mWaveView = null;
    target.mScreenPhotoImageView = null;
    target.mScreenTitleTextView = null;
    target.mScreenDescriptionTextView = null;
    target.mScreenActionButton = null;

    // Detaching the listener drops the anonymous listener's reference to the controller, which the
    // button would otherwise keep.
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
