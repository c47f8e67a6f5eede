/*
 * Connects a WebViewFragment to its status bar and toolbar views, title views, WebView, progress
 * bar and bottom spacer. Clicks on ib_back go to onBackButtonClicked through a debouncing
 * listener. unbind may run once; it nulls all nine fields and detaches the back listener.
 */
package com.zalrito.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * Keeps the back view so unbind can remove its listener after mBackButton has been nulled.
   */
  private View view7f080144;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    // mStatusbar and mBottomMarginView are taken as plain Views, so any view type with these ids
    // is accepted.
    target.mStatusbar = Utils.findRequiredView(source, R.id.statusbar, "field 'mStatusbar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBackButton' and method 'onBackButtonClicked'");
    // mBackButton receives the view uncast, so ib_back may be any view type.
    target.mBackButton = view;
    view7f080144 = view;
    // Debouncing keeps a quick double tap from calling onBackButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackButtonClicked();
      }
    });
    target.mTitleGroup = Utils.findRequiredViewAsType(source, R.id.vg_title, "field 'mTitleGroup'", ViewGroup.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    target.mTitleImageView = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mTitleImageView'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mBottomMarginView = Utils.findRequiredView(source, R.id.v_bottom_margin, "field 'mBottomMarginView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A repeated unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusbar = null;
    target.mToolbar = null;
    target.mBackButton = null;
    target.mTitleGroup = null;
    target.mTitleTextView = null;
    target.mTitleImageView = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.mBottomMarginView = null;

    // Detaching the listener drops its captured reference to the fragment.
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
  }
}
