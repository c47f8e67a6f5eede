/*
 * Connects the favorites layout to FavoritesFragment: the constructor stores ten views on the
 * fragment. It wires the back, search and retry buttons to onBackClicked, onSearchButtonClicked
 * and onRetryClicked. All lookups are required, so the constructor throws if the layout lacks one
 * of the ids. unbind clears every fragment field and then removes the three listeners; a second
 * call throws.
 */
package com.zalrito.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  /**
   * These three references exist only so unbind can reach the buttons and remove their listeners.
   */
  private View mBackButtonView;

  private View mSearchButtonView;

  private View mRetryButtonView;

  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    this.target = target;

    View view;
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.vg_membership_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    target.mStatusbarView = Utils.findRequiredView(source, R.id.v_statusbar_offset, "field 'mStatusbarView'");
    // The back button becomes a fragment field and also gets a click handler, so the fragment can
    // hide or show it while a search is open.
    view = Utils.findRequiredView(source, R.id.ib_favorites_back, "field 'mBackButton' and method 'onBackClicked'");
    target.mBackButton = view;
    mBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.vg_favorites_toolbar, "field 'mToolbar'", ViewGroup.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_favorites_title, "field 'mToolbarTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_views, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mFavoritesView = Utils.findRequiredViewAsType(source, R.id.rv_favorites, "field 'mFavoritesView'", RecyclerView.class);
    target.mSearchFieldGroup = Utils.findRequiredViewAsType(source, R.id.vg_search_field, "field 'mSearchFieldGroup'", ViewGroup.class);
    target.mSearchFieldEdit = Utils.findRequiredViewAsType(source, R.id.et_search_field, "field 'mSearchFieldEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_favorites_search, "field 'mSearchButton' and method 'onSearchButtonClicked'");
    // The view is found untyped first and then cast, so one lookup both supplies the ImageButton
    // field and carries the listener; the cast throws if the id belongs to another widget type.
    target.mSearchButton = Utils.castView(view, R.id.ib_favorites_search, "field 'mSearchButton'", ImageButton.class);
    mSearchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClicked();
      }
    });
    // Retry needs only its click, so it is not stored on the fragment.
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
    FavoritesFragment target = this.target;
    // target is nulled on the first call, so calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReconnectGroup = null;
    target.mStatusbarView = null;
    target.mBackButton = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRefreshLayout = null;
    target.mFavoritesView = null;
    target.mSearchFieldGroup = null;
    target.mSearchFieldEdit = null;
    // Setting the fields to null leaves the listeners in place; the block below removes them
    // through the saved button references.
    target.mSearchButton = null;

    // Removing each listener breaks the chain from the button through the anonymous class to the
    // fragment.
    mBackButtonView.setOnClickListener(null);
    mBackButtonView = null;
    mSearchButtonView.setOnClickListener(null);
    mSearchButtonView = null;
    mRetryButtonView.setOnClickListener(null);
    mRetryButtonView = null;
  }
}
