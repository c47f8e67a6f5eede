/*
 * Binds LinkedInLoginActivity's five view fields to views found by resource id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view. Each
 * lookup fails with an error naming the field when the view is missing or of the wrong type.
 */
package com.zalrito.activity.auth;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrito.R;

public class LinkedInLoginActivity_ViewBinding implements Unbinder {
  private LinkedInLoginActivity target;

  @UiThread
  public LinkedInLoginActivity_ViewBinding(LinkedInLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkedInLoginActivity_ViewBinding(LinkedInLoginActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    target.mBackBtton = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBtton'", ImageButton.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkedInLoginActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mBackBtton = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
