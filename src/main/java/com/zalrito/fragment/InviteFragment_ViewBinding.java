/*
 * Connects InviteFragment's annotated fields and click methods to views in a given root, and
 * undoes that connection. The constructor looks up each required view by id, casts the typed ones,
 * and sets debouncing click listeners on the icon, retry and back views that call the fragment's
 * methods. It keeps those three views in fields so unbind can detach their listeners. unbind
 * clears every bound field on the fragment and works once; a second call throws
 * IllegalStateException.
 */
package com.zalrito.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;
import com.zalrito.view.WaveView;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  /**
   * Kept only so unbind can remove the icon's listener; the next two fields do the same for retry
   * and back.
   */
  private View view2131231142;

  private View view2131230874;

  private View view2131231044;

  /**
   * Each required lookup fails when its id is absent from source, naming the quoted field or
   * method in the error.
   */
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    target.mStatusbarView = Utils.findRequiredView(source, R.id.statusbar, "field 'mStatusbarView'");
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.ll_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    target.mOverlay = Utils.findRequiredView(source, R.id.v_status_overlay, "field 'mOverlay'");
    target.mToolbar = Utils.findRequiredView(source, R.id.c_toolbar, "field 'mToolbar'");
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_invite, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    View view;
    // One lookup serves both the field and the click method; castView checks that the view is an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIconImageView' and method 'onIconClicked'");
    target.mIconImageView = Utils.castView(view, R.id.iv_icon, "field 'mIconImageView'", ImageButton.class);
    view2131231142 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts one share request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClicked();
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    target.mSlideTitleView = Utils.findRequiredViewAsType(source, R.id.tv_slide_title, "field 'mSlideTitleView'", TextView.class);
    target.mSlideTextView = Utils.findRequiredViewAsType(source, R.id.tv_slide_text, "field 'mSlideTextView'", TextView.class);
    target.mWhatsappView = Utils.findRequiredViewAsType(source, R.id.tv_whatsapp, "field 'mWhatsappView'", TextView.class);
    target.mSmsView = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'mSmsView'", TextView.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmailView'", TextView.class);
    target.mFacebookView = Utils.findRequiredViewAsType(source, R.id.tv_facebook, "field 'mFacebookView'", TextView.class);
    target.mWaveGroup = Utils.findRequiredViewAsType(source, R.id.vg_wave, "field 'mWaveGroup'", ViewGroup.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.v_wave, "field 'mWaveView'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.b_retry, "method 'onRetryClicked'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onBackButtonClicked'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFragment target = this.target;
    // Clearing target acts as a once-only guard for unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusbarView = null;
    target.mReconnectGroup = null;
    target.mOverlay = null;
    target.mToolbar = null;
    target.mSwipeLayout = null;
    target.mIconImageView = null;
    target.mTitleTextView = null;
    target.mSlideTitleView = null;
    target.mSlideTextView = null;
    target.mWhatsappView = null;
    target.mSmsView = null;
    target.mEmailView = null;
    target.mFacebookView = null;
    target.mWaveGroup = null;
    target.mWaveView = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
