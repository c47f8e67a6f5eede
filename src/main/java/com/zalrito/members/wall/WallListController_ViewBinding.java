/*
 * Connects a WallListController to its layout. The constructor looks up eight views in the source
 * view and stores each one in a field of the target, and unbind later sets those same fields back
 * to null. The binding holds the target only between these two calls, so unbind must come after
 * construction and be called once.
 */
package com.zalrito.members.wall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrito.R;

public class WallListController_ViewBinding implements Unbinder {
  private WallListController target;

  public WallListController_ViewBinding(WallListController target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent
    // from source or the view is not of the requested class, so construction fails at the first
    // missing view.
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.vg_wall_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_wall, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mParentGroup = Utils.findRequiredViewAsType(source, R.id.vg_members, "field 'mParentGroup'", ViewGroup.class);
    target.mWallView = Utils.findRequiredViewAsType(source, R.id.rv_wall, "field 'mWallView'", RecyclerView.class);
    target.mWallBannerGroup = Utils.findRequiredViewAsType(source, R.id.vg_banner, "field 'mWallBannerGroup'", ViewGroup.class);
    target.mWallBannerButton = Utils.findRequiredViewAsType(source, R.id.bt_banner, "field 'mWallBannerButton'", Button.class);
    target.mTooltipGroup = Utils.findRequiredViewAsType(source, R.id.vg_tooltip, "field 'mTooltipGroup'", ViewGroup.class);
    target.mTooltipTextView = Utils.findRequiredViewAsType(source, R.id.tv_tooltip_text, "field 'mTooltipTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WallListController target = this.target;
    // A second unbind call finds target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReconnectGroup = null;
    target.mSwipeLayout = null;
    target.mParentGroup = null;
    target.mWallView = null;
    target.mWallBannerGroup = null;
    target.mWallBannerButton = null;
    target.mTooltipGroup = null;
    target.mTooltipTextView = null;
  }
}
