/*
 * Binds the guest-list event screen. It finds the toolbar, event name, check-in and ticket
 * counters, progress bar, add button, swipe-refresh layout, guest list, reconnect group and search
 * field in the fragment's view and assigns them to its fields. Five views also get debouncing
 * click listeners that call the fragment's menu, retry, back, scanner and clear-search handlers.
 * Each clickable view is kept in its own field so unbind can detach its listener after nulling the
 * fragment's fields. unbind is valid only once per construction.
 */
package com.zalrito.guestlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class GuestlistEventFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind throws IllegalStateException when it finds it null, so a second
   * call fails instead of doing nothing.
   */
  private GuestlistEventFragment target;

  private View view2131230874;

  private View view2131231044;

  private View view2131231375;

  private View view2131231359;

  private View view2131230853;

  public GuestlistEventFragment_ViewBinding(final GuestlistEventFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar is fetched without a type check, so any View class with this id satisfies it.
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'mTitleTextView'", TextView.class);
    target.mCheckinsTextView = Utils.findRequiredViewAsType(source, R.id.tv_checkins, "field 'mCheckinsTextView'", TextView.class);
    target.mTicketsTextView = Utils.findRequiredViewAsType(source, R.id.tv_tickets, "field 'mTicketsTextView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The add button is looked up once and used twice: it is cast to ImageView for the field and
    // also given the menu listener, so the same View instance serves both bindings.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mAddButtonImage' and method 'onMenuButtonClicked'");
    target.mAddButtonImage = Utils.castView(view, R.id.iv_add, "field 'mAddButtonImage'", ImageView.class);
    view2131230853 = view;
    // The debouncing listener ignores a repeat click that arrives before clicks are re-enabled, so
    // a fast double tap calls onMenuButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuButtonClicked();
      }
    });
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_guestlist, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mGuestlistView = Utils.findRequiredViewAsType(source, R.id.rv_guestlist, "field 'mGuestlistView'", RecyclerView.class);
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.tg_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryClicked'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackButtonClicked'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_qr, "method 'onScannerClicked'");
    view2131231375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScannerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_clear_search, "method 'oClearSearchClicked'");
    view2131231359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oClearSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuestlistEventFragment target = this.target;
    // The fragment is copied to a local before the field is cleared, so the fields below are
    // nulled through the local while this binding has already let go of the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mCheckinsTextView = null;
    target.mTicketsTextView = null;
    target.mProgressBar = null;
    target.mAddButtonImage = null;
    target.mSwipeLayout = null;
    target.mGuestlistView = null;
    target.mReconnectGroup = null;
    target.mSearchEdit = null;

    // Clearing each listener removes the anonymous class's hold on the fragment captured in the
    // constructor. Nulling the field then leaves this binding holding no views.
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231375.setOnClickListener(null);
    view2131231375 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
  }
}
