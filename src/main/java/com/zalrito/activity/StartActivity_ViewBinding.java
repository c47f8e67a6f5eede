/*
 * Binds the start screen's reconnect group, root group and splash image, and wires the retry
 * button to onRetryClicked. All lookups happen under the source view passed to the constructor,
 * the decor view by default. unbind clears the fields and detaches the retry listener, throwing if
 * called twice.
 */
package com.zalrito.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * The retry button has no field on the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View mRetryButtonView;

  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.vg_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    target.mRootGroup = Utils.findRequiredViewAsType(source, R.id.vg_root, "field 'mRootGroup'", ViewGroup.class);
    target.mRingsView = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mRingsView'", ImageView.class);
    // Only the method is named in the description because the view is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.bt_retry, "method 'onRetryClicked'");
    mRetryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the cleanup so a second unbind throws.
    this.target = null;

    target.mReconnectGroup = null;
    target.mRootGroup = null;
    target.mRingsView = null;

    mRetryButtonView.setOnClickListener(null);
    mRetryButtonView = null;
  }
}
