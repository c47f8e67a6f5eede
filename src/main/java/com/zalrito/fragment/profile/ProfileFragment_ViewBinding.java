/*
 * Binds ProfileFragment's four view fields and its retry click to an inflated view, and clears
 * them again on unbind. The constructor looks up each required view by id and routes btn_retry
 * taps through a DebouncingOnClickListener to onRetryClicked. unbind nulls the target and each
 * field and detaches the click listener.
 */
package com.zalrito.fragment.profile;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Holds the retry button so that unbind can remove its listener.
   */
  private View view2131230874;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.g_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    target.mMainGroup = Utils.findRequiredViewAsType(source, R.id.g_main, "field 'mMainGroup'", ViewGroup.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_menu, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mMenuView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryClicked'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReconnectGroup = null;
    target.mMainGroup = null;
    target.mSwipeLayout = null;
    target.mMenuView = null;

    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
