/*
 * Connects a WallModeFragment to its layout. The constructor finds ten views, stores them in the
 * fragment's fields, and wires two buttons to the fragment's switchToMatcherMode and onFilterClick
 * handlers. Both clickable views are also kept in this object's own fields, so unbind can detach
 * their listeners after it nulls the fragment's fields. Calling unbind a second time throws.
 */
package com.zalrito.members.wall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class WallModeFragment_ViewBinding implements Unbinder {
  private WallModeFragment target;

  /**
   * Holds the members-mode button, kept only so unbind can remove its click listener.
   */
  private View view7f080159;

  /**
   * Holds the filter button, kept for the same reason as the field above.
   */
  private View view7f08014f;

  public WallModeFragment_ViewBinding(final WallModeFragment target, View source) {
    this.target = target;

    View view;
    target.mStatusbarView = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusbarView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.vg_members_toolbar, "field 'mToolbar'", ViewGroup.class);
    target.mWallTitle = Utils.findRequiredViewAsType(source, R.id.tv_wall_title, "field 'mWallTitle'", TextView.class);
    target.mWallImage = Utils.findRequiredViewAsType(source, R.id.iv_wall_title, "field 'mWallImage'", ImageView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.vg_members_toolbar_tabs, "field 'mTabs'", ViewGroup.class);
    target.mWave = Utils.findRequiredView(source, R.id.mask2, "field 'mWave'");
    target.mTabsList = Utils.findRequiredViewAsType(source, R.id.rv_members_tabs, "field 'mTabsList'", RecyclerView.class);
    // The local view is reused for both buttons, so each one must be saved in its own field before
    // the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.ib_members_mode, "field 'mMembersMode' and method 'switchToMatcherMode'");
    target.mMembersMode = Utils.castView(view, R.id.ib_members_mode, "field 'mMembersMode'", ImageButton.class);
    view7f080159 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, instead of
    // calling the handler for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.switchToMatcherMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_members_filter, "field 'mFiltersButton' and method 'onFilterClick'");
    target.mFiltersButton = Utils.castView(view, R.id.ib_members_filter, "field 'mFiltersButton'", ImageButton.class);
    view7f08014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterClick();
      }
    });
    target.mFiltersBadge = Utils.findRequiredView(source, R.id.filterBadge, "field 'mFiltersBadge'");
  }

  @Override
  public void unbind() {
    WallModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusbarView = null;
    target.mToolbar = null;
    target.mWallTitle = null;
    target.mWallImage = null;
    target.mTabs = null;
    target.mWave = null;
    target.mTabsList = null;
    target.mMembersMode = null;
    target.mFiltersButton = null;
    target.mFiltersBadge = null;

    // Each anonymous listener captures the final target parameter, so removing it here stops the
    // views from keeping the fragment reachable after unbind.
    view7f080159.setOnClickListener(null);
    view7f080159 = null;
    view7f08014f.setOnClickListener(null);
    view7f08014f = null;
  }
}
