/*
 * Attaches the fragment's list and title fields to views in an inflated layout and sends
 * back-button clicks to onBackClicked through a debouncing listener; unbind undoes all of this.
 * The constructor needs a layout that already contains all three views. unbind may run only once:
 * a second call throws because the target reference is already cleared.
 */
package com.zalrito.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class GendersFragment_ViewBinding implements Unbinder {
  private GendersFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same button.
   */
  private View view2131231044;

  @UiThread
  public GendersFragment_ViewBinding(final GendersFragment target, View source) {
    this.target = target;

    View view;
    target.mGendersView = Utils.findRequiredViewAsType(source, R.id.rv_genders, "field 'mGendersView'", RecyclerView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GendersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGendersView = null;
    target.mToolbarTitle = null;

    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
