/*
 * Connects a ConfirmationFragment to its inflated view. The constructor looks up each annotated
 * field by id, requiring the view to exist and to have the declared type. It also routes
 * back-button clicks through a debouncing listener to onBackButtonClicked. unbind reverses all of
 * this by nulling the fields and detaching that listener.
 */
package com.zalrito.fragment.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class ConfirmationFragment_ViewBinding implements Unbinder {
  private ConfirmationFragment target;

  /**
   * Keeps the back-button view so unbind can remove its click listener.
   */
  private View view2131231044;

  public ConfirmationFragment_ViewBinding(final ConfirmationFragment target, View source) {
    this.target = target;

    View view;
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.vg_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTitleTextView'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_confirmation, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mResultGroup = Utils.findRequiredViewAsType(source, R.id.vg_result, "field 'mResultGroup'", ViewGroup.class);
    target.mResultImage = Utils.findRequiredViewAsType(source, R.id.iv_result_picture, "field 'mResultImage'", ImageView.class);
    target.mResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'mResultTitle'", TextView.class);
    target.mResultText = Utils.findRequiredViewAsType(source, R.id.tv_result_text, "field 'mResultText'", TextView.class);
    target.mResultButton = Utils.findRequiredViewAsType(source, R.id.bt_result_action, "field 'mResultButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back_button, "method 'onBackButtonClicked'");
    view2131231044 = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a burst of
    // rapid taps does not cause repeated back presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmationFragment target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReconnectGroup = null;
    target.mTitleTextView = null;
    target.mSwipeLayout = null;
    target.mResultGroup = null;
    target.mResultImage = null;
    target.mResultTitle = null;
    target.mResultText = null;
    target.mResultButton = null;

    // Removing the listener drops its reference to target, which is needed because the view may
    // outlive this binding.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
