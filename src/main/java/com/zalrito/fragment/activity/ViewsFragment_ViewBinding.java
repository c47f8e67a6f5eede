/*
 * Binds ViewsFragment's reconnect group, swipe-refresh layout, list, banner group and banner
 * button, and routes clicks on the retry button to onRetryClicked. unbind nulls the fragment
 * fields and detaches the retry listener, so the fragment stops receiving clicks once its view is
 * torn down.
 */
package com.zalrito.fragment.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class ViewsFragment_ViewBinding implements Unbinder {
  private ViewsFragment target;

  /**
   * Holds the retry button so unbind can remove its click listener, since the fragment keeps no
   * field for that button.
   */
  private View view2131230874;

  public ViewsFragment_ViewBinding(final ViewsFragment target, View source) {
    this.target = target;

    View view;
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.vg_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_views, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mViewsView = Utils.findRequiredViewAsType(source, R.id.rv_views, "field 'mViewsView'", RecyclerView.class);
    target.mWallBannerGroup = Utils.findRequiredViewAsType(source, R.id.vg_banner, "field 'mWallBannerGroup'", ViewGroup.class);
    target.mWallBannerButton = Utils.findRequiredViewAsType(source, R.id.bt_banner, "field 'mWallBannerButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_retry, "method 'onRetryClicked'");
    view2131230874 = view;
    // The debouncing listener suppresses clicks arriving in quick succession, so a rapid double
    // tap calls onRetryClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ViewsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReconnectGroup = null;
    target.mSwipeLayout = null;
    target.mViewsView = null;
    target.mWallBannerGroup = null;
    target.mWallBannerButton = null;

    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
