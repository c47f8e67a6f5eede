/*
 * Gives typed access to the fr_wall layout: a toolbar with back button and title, a refreshable
 * list, a banner, a members area, and an included reconnect section. inflate builds the tree and
 * passes its root to bind. bind resolves ten children in order and wraps vg_reconnect in its own
 * binding. The root is not searched for; it is cast to ConstraintLayout and stored as both
 * rootView and vgWallRoot. The first missing id stops binding with a NullPointerException naming
 * it.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrWallBinding implements ViewBinding {
  /**
   * Holds the same object as vgWallRoot. Both come from casting the root in bind, so getRoot and
   * vgWallRoot return one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btBanner;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final RecyclerView rvWall;

  @NonNull
  public final SwipeRefreshLayout srlWall;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final FunctionalRegularTextView tvRefresh;

  @NonNull
  public final FunctionalBoldTextView tvWallTitle;

  @NonNull
  public final FrameLayout vgBanner;

  @NonNull
  public final FrameLayout vgMembers;

  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final ConstraintLayout vgWallRoot;

  private FrWallBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btBanner,
      @NonNull AppCompatImageButton ibBack, @NonNull RecyclerView rvWall,
      @NonNull SwipeRefreshLayout srlWall, @NonNull LinearLayout toolbar,
      @NonNull FunctionalRegularTextView tvRefresh, @NonNull FunctionalBoldTextView tvWallTitle,
      @NonNull FrameLayout vgBanner, @NonNull FrameLayout vgMembers,
      @NonNull LayoutReconnectBinding vgReconnect, @NonNull ConstraintLayout vgWallRoot) {
    this.rootView = rootView;
    this.btBanner = btBanner;
    this.ibBack = ibBack;
    this.rvWall = rvWall;
    this.srlWall = srlWall;
    this.toolbar = toolbar;
    this.tvRefresh = tvRefresh;
    this.tvWallTitle = tvWallTitle;
    this.vgBanner = vgBanner;
    this.vgMembers = vgMembers;
    this.vgReconnect = vgReconnect;
    this.vgWallRoot = vgWallRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only after inflating with attach set to false. inflate therefore
   * returns the layout root for bind, and parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FrWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example trace: if srl_wall is missing, bt_banner, ib_back and rv_wall are found first. id then
   * holds srl_wall and the block ends, so toolbar onward are never searched.
   */
  @NonNull
  public static FrWallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.bt_banner;
      ICBoldButton btBanner = ViewBindings.findChildViewById(rootView, id);
      if (btBanner == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_wall;
      RecyclerView rvWall = ViewBindings.findChildViewById(rootView, id);
      if (rvWall == null) {
        break missingId;
      }

      id = R.id.srl_wall;
      SwipeRefreshLayout srlWall = ViewBindings.findChildViewById(rootView, id);
      if (srlWall == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The lookup uses the id tvRefresh exactly as spelled, in camel case, unlike the underscored
      // ids around it.
      id = R.id.tvRefresh;
      FunctionalRegularTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_wall_title;
      FunctionalBoldTextView tvWallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWallTitle == null) {
        break missingId;
      }

      id = R.id.vg_banner;
      FrameLayout vgBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgBanner == null) {
        break missingId;
      }

      id = R.id.vg_members;
      FrameLayout vgMembers = ViewBindings.findChildViewById(rootView, id);
      if (vgMembers == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // Runs only after the null check above. The nested bind resolves the reconnect section's own
      // children before this class's constructor runs.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // vgWallRoot needs no lookup because it is the root itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, and it leaves id unchanged.
      ConstraintLayout vgWallRoot = (ConstraintLayout) rootView;

      return new FrWallBinding((ConstraintLayout) rootView, btBanner, ibBack, rvWall, srlWall,
          toolbar, tvRefresh, tvWallTitle, vgBanner, vgMembers, binding_vgReconnect, vgWallRoot);
    }
    // For example, a missing rv_wall yields "Missing required view with ID:
    // com.zalrito:id/rv_wall".
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is reached only by a break from the block above, so id always names the
    // lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
