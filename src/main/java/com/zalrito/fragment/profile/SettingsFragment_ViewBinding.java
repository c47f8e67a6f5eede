/*
 * Finds the settings screen's status bar, swipe-refresh layout, toolbar, title and settings list
 * in the fragment's inflated view and stores them in the fragment's fields. It also sends
 * back-button taps to onBackClicked. The constructor needs the view to exist already. unbind then
 * clears every field and the listener, and may run only once.
 */
package com.zalrito.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind checks for null here to detect a repeated
   * call.
   */
  private SettingsFragment target;

  private View view2131231044;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if source has no view with the id. The typed variant also throws if
    // the view is not of the given class, so a layout missing any of these views fails here,
    // partway through binding.
    target.mStatusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'mStatusbarView'");
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_settings, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131231856, "field 'mToolbar'", ViewGroup.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mSettingsView = Utils.findRequiredViewAsType(source, R.id.rv_settings, "field 'mSettingsView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_toolbar_back, "method 'onBackClicked'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusbarView = null;
    target.mSwipeLayout = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mSettingsView = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment, so a
    // view that outlives the binding no longer keeps the fragment reachable.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
