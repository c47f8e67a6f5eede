/*
 * Binds a CitiesFragment to its layout: eight required views go into the fragment's fields, and
 * two buttons get debounced click listeners that call its retry and back handlers. Only the
 * buttons are kept here, since they are not stored on the fragment. Unbind detaches their
 * listeners after clearing the fields, and a second unbind throws.
 */
package com.zalrito.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class CitiesFragment_ViewBinding implements Unbinder {
  private CitiesFragment target;

  private View retryView;
  private View backView;

  public CitiesFragment_ViewBinding(final CitiesFragment target, View source) {
    this.target = target;

    View view;
    // The status bar and toolbar are taken as plain View without a cast, so any view type with
    // these ids is accepted.
    target.mStatusbarView = Utils.findRequiredView(source, R.id.statusbar, "field 'mStatusbarView'");
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_cities, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mCitiesView = Utils.findRequiredViewAsType(source, R.id.rv_cities, "field 'mCitiesView'", RecyclerView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mToolbarTitle'", TextView.class);
    target.mSearchGroup = Utils.findRequiredViewAsType(source, R.id.vg_search, "field 'mSearchGroup'", ViewGroup.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEdit'", EditText.class);
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.vg_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    // The retry and back buttons are needed only for clicks, so the lookup returns a View that is
    // never cast or assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.bt_retry, "method 'onRetryClicked'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusbarView = null;
    target.mToolbar = null;
    target.mSwipeLayout = null;
    target.mCitiesView = null;
    target.mToolbarTitle = null;
    target.mSearchGroup = null;
    target.mSearchEdit = null;
    target.mReconnectGroup = null;

    // These two references are the only path back to the buttons, so removing the listeners here
    // drops the listeners' reference to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
