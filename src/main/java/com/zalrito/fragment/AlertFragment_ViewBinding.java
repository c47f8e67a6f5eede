/*
 * Wires an AlertFragment to its layout by storing thirteen required views in the fragment's
 * fields. Three of those views also get debounced click listeners that forward to the fragment's
 * handlers. The three clickable views are kept here as well, so unbind can detach their listeners
 * after nulling the fragment's fields; unbind works once and throws on a second call.
 */
package com.zalrito.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;
import com.zalrito.view.WaveView;

import pl.droidsonroids.gif.GifImageView;

public class AlertFragment_ViewBinding implements Unbinder {
  private AlertFragment target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View rootGroupView;
  private View alertGroupView;
  private View alertButtonView;

  public AlertFragment_ViewBinding(final AlertFragment target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View so the same instance serves both the typed field and the
    // listener; castView throws if it is not a ViewGroup.
    view = Utils.findRequiredView(source, R.id.vg_root, "field 'mRootGroup' and method 'onRootGroupClicked'");
    target.mRootGroup = Utils.castView(view, R.id.vg_root, "field 'mRootGroup'", ViewGroup.class);
    rootGroupView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so rapid
    // taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootGroupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_alert, "field 'mAlertGroup' and method 'onAlertGroupClicked'");
    target.mAlertGroup = Utils.castView(view, R.id.vg_alert, "field 'mAlertGroup'", ViewGroup.class);
    alertGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlertGroupClicked();
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.mAlertTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'mAlertTitleTextView'", TextView.class);
    target.mAlertTextTextView = Utils.findRequiredViewAsType(source, R.id.tv_alert_text, "field 'mAlertTextTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_alert_action, "field 'mAlertButton' and method 'onAlertActionClicked'");
    target.mAlertButton = Utils.castView(view, R.id.bt_alert_action, "field 'mAlertButton'", Button.class);
    alertButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlertActionClicked();
      }
    });
    // A missing view id or a wrong view type makes the constructor throw, so the layout must
    // provide every one of these ids.
    target.mGifPictureImageView = Utils.findRequiredViewAsType(source, R.id.giv_picture, "field 'mGifPictureImageView'", GifImageView.class);
    target.mArrowBottomLeft = Utils.findRequiredViewAsType(source, R.id.iv_arrow_bottom_left, "field 'mArrowBottomLeft'", ImageView.class);
    target.mArrowBottomCenter = Utils.findRequiredViewAsType(source, R.id.iv_arrow_bottom_center, "field 'mArrowBottomCenter'", ImageView.class);
    target.mArrowBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_bottom_right, "field 'mArrowBottomRight'", ImageView.class);
    target.mArrowTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_arrow_top_left, "field 'mArrowTopLeft'", ImageView.class);
    target.mArrowTopCenter = Utils.findRequiredViewAsType(source, R.id.iv_arrow_top_center, "field 'mArrowTopCenter'", ImageView.class);
    target.mArrowTopRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_top_right, "field 'mArrowTopRight'", ImageView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wv_alertView, "field 'mWaveView'", WaveView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the method clear this.target before nulling the fragment's
    // fields, so a second unbind hits the null check and throws.
    AlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootGroup = null;
    target.mAlertGroup = null;
    target.mAlertTitleTextView = null;
    target.mAlertTextTextView = null;
    target.mAlertButton = null;
    target.mGifPictureImageView = null;
    target.mArrowBottomLeft = null;
    target.mArrowBottomCenter = null;
    target.mArrowBottomRight = null;
    target.mArrowTopLeft = null;
    target.mArrowTopCenter = null;
    target.mArrowTopRight = null;
    target.mWaveView = null;

    // Listeners are removed through the kept views rather than the fragment's fields, which are
    // already null at this point.
    rootGroupView.setOnClickListener(null);
    rootGroupView = null;
    alertGroupView.setOnClickListener(null);
    alertGroupView = null;
    alertButtonView.setOnClickListener(null);
    alertButtonView = null;
  }
}
