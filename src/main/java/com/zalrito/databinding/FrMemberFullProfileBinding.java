/*
 * Wraps the inflated fr_member_full_profile layout in an object whose final fields point at its
 * required views, so callers reach buttons, lists, panels and included sub-layouts without their
 * own lookups. Both inflate overloads inflate the layout and then hand the root to bind, which can
 * also be called directly on a view that is already inflated. bind checks every id in one fixed
 * sequence and wraps four included sub-layouts in their own binding types. The private constructor
 * runs only once all lookups succeed; the first missing view ends the call with an exception
 * naming its resource.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.WallEntryImageLayout;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrMemberFullProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it was given, so it is the same
   * object as vgProfileRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btBanner;

  @NonNull
  public final ICBoldButton btInactiveAction;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibChat;

  @NonNull
  public final AppCompatImageButton ibMainAction;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final AppCompatImageButton ibSecondaryAction;

  @NonNull
  public final AppCompatImageButton ibSuperlike;

  @NonNull
  public final AppCompatImageView ivInactivePicture;

  /**
   * Holds a binding for the included chatbar sub-layout rather than a plain view; that layout's
   * children are reached through the nested binding's fields.
   */
  @NonNull
  public final LayoutChatbarBinding layoutChatbar;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final SwipeRefreshLayout srlProfile;

  @NonNull
  public final FunctionalRegularTextView tvInactiveText;

  @NonNull
  public final FunctionalBoldTextView tvInactiveTitle;

  @NonNull
  public final FunctionalBoldTextView tvProfileTitle;

  @NonNull
  public final View vGradient;

  @NonNull
  public final View vLongTouch;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final FrameLayout vgBanner;

  @NonNull
  public final ConstraintLayout vgButtons;

  @NonNull
  public final FrameLayout vgFakeChatbar;

  @NonNull
  public final View vgFakeChatbarCursor;

  @NonNull
  public final FrameLayout vgFakeChatbarOverlay;

  /**
   * Like layoutChatbar, this is a nested binding built from the view found under
   * vg_full_reconnect, not the view itself.
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgFullReconnect;

  @NonNull
  public final FrameLayout vgInactive;

  @NonNull
  public final WallEntryImageLayout vgInactiveCenter;

  @NonNull
  public final LayoutIncompleteBinding vgIncomplete;

  @NonNull
  public final LinearLayout vgMatcherToolbar;

  /**
   * bind fills this with the root view itself rather than a looked-up child, so this field and
   * getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout vgProfileRoot;

  /**
   * Nested binding for the top banner sub-layout, built from the view found under vg_top_banner.
   */
  @NonNull
  public final LayoutHeaderTopBannerBinding vgTopBanner;

  /**
   * Called only from bind after every lookup has returned non-null, which is what lets each field
   * carry NonNull; the references are stored without further checks.
   */
  private FrMemberFullProfileBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btBanner,
      @NonNull ICBoldButton btInactiveAction, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatImageButton ibChat, @NonNull AppCompatImageButton ibMainAction,
      @NonNull AppCompatImageButton ibMore, @NonNull AppCompatImageButton ibSecondaryAction,
      @NonNull AppCompatImageButton ibSuperlike, @NonNull AppCompatImageView ivInactivePicture,
      @NonNull LayoutChatbarBinding layoutChatbar, @NonNull RecyclerView rvProfile,
      @NonNull SwipeRefreshLayout srlProfile, @NonNull FunctionalRegularTextView tvInactiveText,
      @NonNull FunctionalBoldTextView tvInactiveTitle,
      @NonNull FunctionalBoldTextView tvProfileTitle, @NonNull View vGradient,
      @NonNull View vLongTouch, @NonNull View vStatusbar, @NonNull FrameLayout vgBanner,
      @NonNull ConstraintLayout vgButtons, @NonNull FrameLayout vgFakeChatbar,
      @NonNull View vgFakeChatbarCursor, @NonNull FrameLayout vgFakeChatbarOverlay,
      @NonNull LayoutReconnectForTabsBinding vgFullReconnect, @NonNull FrameLayout vgInactive,
      @NonNull WallEntryImageLayout vgInactiveCenter, @NonNull LayoutIncompleteBinding vgIncomplete,
      @NonNull LinearLayout vgMatcherToolbar, @NonNull FrameLayout vgProfileRoot,
      @NonNull LayoutHeaderTopBannerBinding vgTopBanner) {
    this.rootView = rootView;
    this.btBanner = btBanner;
    this.btInactiveAction = btInactiveAction;
    this.ibBack = ibBack;
    this.ibChat = ibChat;
    this.ibMainAction = ibMainAction;
    this.ibMore = ibMore;
    this.ibSecondaryAction = ibSecondaryAction;
    this.ibSuperlike = ibSuperlike;
    this.ivInactivePicture = ivInactivePicture;
    this.layoutChatbar = layoutChatbar;
    this.rvProfile = rvProfile;
    this.srlProfile = srlProfile;
    this.tvInactiveText = tvInactiveText;
    this.tvInactiveTitle = tvInactiveTitle;
    this.tvProfileTitle = tvProfileTitle;
    this.vGradient = vGradient;
    this.vLongTouch = vLongTouch;
    this.vStatusbar = vStatusbar;
    this.vgBanner = vgBanner;
    this.vgButtons = vgButtons;
    this.vgFakeChatbar = vgFakeChatbar;
    this.vgFakeChatbarCursor = vgFakeChatbarCursor;
    this.vgFakeChatbarOverlay = vgFakeChatbarOverlay;
    this.vgFullReconnect = vgFullReconnect;
    this.vgInactive = vgInactive;
    this.vgInactiveCenter = vgInactiveCenter;
    this.vgIncomplete = vgIncomplete;
    this.vgMatcherToolbar = vgMatcherToolbar;
    this.vgProfileRoot = vgProfileRoot;
    this.vgTopBanner = vgTopBanner;
  }

  /**
   * Satisfies the ViewBinding contract by returning the FrameLayout passed to bind, so the caller
   * can place it in a hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FrMemberFullProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because it is dereferenced to add the
   * root; true with a null parent throws NullPointerException.
   */
  @NonNull
  public static FrMemberFullProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters and the
    // inflater returns the layout's own root rather than the parent, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.fr_member_full_profile, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand after inflation, adding the root as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If a found view has a different class from its declared variable, the generic assignment
   * throws ClassCastException. If rootView is not a FrameLayout, the casts below also throw
   * ClassCastException.
   */
  @NonNull
  public static FrMemberFullProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block ends in a return, so reaching the code after it always means a break with id
    // holding the id of the missing view.
    missingId: {
      id = R.id.bt_banner;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // no descendant has the id.
      ICBoldButton btBanner = ViewBindings.findChildViewById(rootView, id);
      if (btBanner == null) {
        break missingId;
      }

      // Example: if bt_banner is found but bt_inactive_action is not, id now holds
      // bt_inactive_action, the break skips every later lookup, and the exception names that id.
      id = R.id.bt_inactive_action;
      ICBoldButton btInactiveAction = ViewBindings.findChildViewById(rootView, id);
      if (btInactiveAction == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_chat;
      AppCompatImageButton ibChat = ViewBindings.findChildViewById(rootView, id);
      if (ibChat == null) {
        break missingId;
      }

      id = R.id.ib_main_action;
      AppCompatImageButton ibMainAction = ViewBindings.findChildViewById(rootView, id);
      if (ibMainAction == null) {
        break missingId;
      }

      id = R.id.ib_more;
      AppCompatImageButton ibMore = ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.ib_secondary_action;
      AppCompatImageButton ibSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (ibSecondaryAction == null) {
        break missingId;
      }

      id = R.id.ib_superlike;
      AppCompatImageButton ibSuperlike = ViewBindings.findChildViewById(rootView, id);
      if (ibSuperlike == null) {
        break missingId;
      }

      id = R.id.iv_inactive_picture;
      AppCompatImageView ivInactivePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivInactivePicture == null) {
        break missingId;
      }

      id = R.id.layout_chatbar;
      // Kept as a plain View because it is wrapped in a nested binding on the next step.
      View layoutChatbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatbar == null) {
        break missingId;
      }
      // Hands the included layout's root to LayoutChatbarBinding.bind, which does its own lookups
      // within that subtree.
      LayoutChatbarBinding binding_layoutChatbar = LayoutChatbarBinding.bind(layoutChatbar);

      id = R.id.rv_profile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      id = R.id.srl_profile;
      SwipeRefreshLayout srlProfile = ViewBindings.findChildViewById(rootView, id);
      if (srlProfile == null) {
        break missingId;
      }

      id = R.id.tv_inactive_text;
      FunctionalRegularTextView tvInactiveText = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveText == null) {
        break missingId;
      }

      id = R.id.tv_inactive_title;
      FunctionalBoldTextView tvInactiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_profile_title;
      FunctionalBoldTextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.v_long_touch;
      View vLongTouch = ViewBindings.findChildViewById(rootView, id);
      if (vLongTouch == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_banner;
      FrameLayout vgBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgBanner == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      ConstraintLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vg_fake_chatbar;
      FrameLayout vgFakeChatbar = ViewBindings.findChildViewById(rootView, id);
      if (vgFakeChatbar == null) {
        break missingId;
      }

      id = R.id.vg_fake_chatbar_cursor;
      View vgFakeChatbarCursor = ViewBindings.findChildViewById(rootView, id);
      if (vgFakeChatbarCursor == null) {
        break missingId;
      }

      id = R.id.vg_fake_chatbar_overlay;
      FrameLayout vgFakeChatbarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vgFakeChatbarOverlay == null) {
        break missingId;
      }

      id = R.id.vg_full_reconnect;
      View vgFullReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgFullReconnect == null) {
        break missingId;
      }
      // The same nesting step for the reconnect sub-layout.
      LayoutReconnectForTabsBinding binding_vgFullReconnect = LayoutReconnectForTabsBinding.bind(vgFullReconnect);

      id = R.id.vg_inactive;
      FrameLayout vgInactive = ViewBindings.findChildViewById(rootView, id);
      if (vgInactive == null) {
        break missingId;
      }

      id = R.id.vg_inactive_center;
      WallEntryImageLayout vgInactiveCenter = ViewBindings.findChildViewById(rootView, id);
      if (vgInactiveCenter == null) {
        break missingId;
      }

      id = R.id.vg_incomplete;
      View vgIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (vgIncomplete == null) {
        break missingId;
      }
      LayoutIncompleteBinding binding_vgIncomplete = LayoutIncompleteBinding.bind(vgIncomplete);

      id = R.id.vg_matcher_toolbar;
      LinearLayout vgMatcherToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgMatcherToolbar == null) {
        break missingId;
      }

      // This cast runs before vg_top_banner is checked, so a root that is not a FrameLayout fails
      // with ClassCastException even when vg_top_banner is also missing.
      FrameLayout vgProfileRoot = (FrameLayout) rootView;

      id = R.id.vg_top_banner;
      View vgTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgTopBanner == null) {
        break missingId;
      }
      LayoutHeaderTopBannerBinding binding_vgTopBanner = LayoutHeaderTopBannerBinding.bind(vgTopBanner);

      // rootView is cast again here; it is the object already assigned to vgProfileRoot, so the
      // root and that field are identical.
      return new FrMemberFullProfileBinding((FrameLayout) rootView, btBanner, btInactiveAction,
          ibBack, ibChat, ibMainAction, ibMore, ibSecondaryAction, ibSuperlike, ivInactivePicture,
          binding_layoutChatbar, rvProfile, srlProfile, tvInactiveText, tvInactiveTitle,
          tvProfileTitle, vGradient, vLongTouch, vStatusbar, vgBanner, vgButtons, vgFakeChatbar,
          vgFakeChatbarCursor, vgFakeChatbarOverlay, binding_vgFullReconnect, vgInactive,
          vgInactiveCenter, binding_vgIncomplete, vgMatcherToolbar, vgProfileRoot,
          binding_vgTopBanner);
    }
    // getResourceName turns the int id into its full resource name, giving a readable message. A
    // variable may reuse the label's name because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
