/*
 * Fills ScreeningAlertFragment's six view fields, including a CircularProgressBar, from its
 * layout. It wires the bt_button view to onActionClicked through a debouncing listener. unbind may
 * run once; it nulls the fields and removes that listener through view7f080077, which keeps the
 * button reachable after the fragment's field is cleared.
 */
package com.zalrito.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;

public class ScreeningAlertFragment_ViewBinding implements Unbinder {
  private ScreeningAlertFragment target;

  /**
   * The single clickable view, held here so unbind can detach its listener.
   */
  private View view7f080077;

  @UiThread
  public ScreeningAlertFragment_ViewBinding(final ScreeningAlertFragment target, View source) {
    this.target = target;

    View view;
    target.mRootGroup = Utils.findRequiredViewAsType(source, R.id.vg_screening_root, "field 'mRootGroup'", ViewGroup.class);
    target.mAlertBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mAlertBar'", CircularProgressBar.class);
    target.mAlertTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_screening_alert_title, "field 'mAlertTitleTextView'", TextView.class);
    target.mAlertTextTextView = Utils.findRequiredViewAsType(source, R.id.tv_screening_alert_text, "field 'mAlertTextTextView'", TextView.class);
    target.mPictureImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPictureImageView'", ImageView.class);
    // Fetched once as a View and then cast, because it is both a field and a click source; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.bt_button, "field 'mAlertButton' and method 'onActionClicked'");
    target.mAlertButton = Utils.castView(view, R.id.bt_button, "field 'mAlertButton'", Button.class);
    view7f080077 = view;
    // The debouncing listener ignores rapid repeat taps, so onActionClicked runs once per quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreeningAlertFragment target = this.target;
    // Throws on a second call, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootGroup = null;
    target.mAlertBar = null;
    target.mAlertTitleTextView = null;
    target.mAlertTextTextView = null;
    target.mPictureImageView = null;
    target.mAlertButton = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    view7f080077.setOnClickListener(null);
    view7f080077 = null;
  }
}
