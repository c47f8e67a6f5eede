/*
 * Binds the guest-list tabs screen. The tab layout, toolbar, title, swipe-refresh layout, guest
 * list and reconnect group are found in the fragment's view and assigned to its fields. The retry
 * and toolbar back buttons get debouncing listeners that call onRetryClicked and
 * onBackButtonClicked. unbind undoes both steps and throws if called a second time.
 */
package com.zalrito.guestlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalrito.R;

public class GuestlistTabsFragment_ViewBinding implements Unbinder {
  private GuestlistTabsFragment target;

  private View view2131230874;

  private View view2131231044;

  public GuestlistTabsFragment_ViewBinding(final GuestlistTabsFragment target, View source) {
    this.target = target;

    View view;
    target.mGuestlistTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_guestlist, "field 'mGuestlistTabLayout'", TabLayout.class);
    // No class check is made here, so any view type with this id is accepted for the toolbar.
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_guestlist, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mGuestlistView = Utils.findRequiredViewAsType(source, R.id.rv_guestlist, "field 'mGuestlistView'", RecyclerView.class);
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.tg_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    // Retry and back are only wired to handlers, not stored in the fragment. Their views are kept
    // in this binding solely so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryClicked'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_toolbar_back, "method 'onBackButtonClicked'");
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
    GuestlistTabsFragment target = this.target;
    // Reaching here with a null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuestlistTabLayout = null;
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mSwipeLayout = null;
    target.mGuestlistView = null;
    target.mReconnectGroup = null;

    // Without clearing these listeners, the views would still reference the fragment through the
    // captured target.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
