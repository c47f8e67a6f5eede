/*
 * Holds direct references to the views of the fr_chat layout that bind looks up, so callers never
 * search the tree again. An instance comes from inflate, which builds the tree from
 * R.layout.fr_chat and hands its root to bind, or from bind alone for a tree that already exists.
 * bind searches beneath the root for each required id in a fixed order. It throws at the first one
 * that is absent, and otherwise passes every found view to the private constructor. The include
 * under vg_reconnect becomes its own LayoutReconnectForTabsBinding, so its inner views are reached
 * through that object rather than through fields here.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so an
 * instance never changes after creation.
 */
public final class FrChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout before storing it
   * here, so the type always holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btInactive;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageButton ibInactiveBack;

  @NonNull
  public final FrameLayout inactiveToolbar;

  @NonNull
  public final AppCompatImageView ivInactivePicture;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final SwipeRefreshLayout srlChat;

  @NonNull
  public final FunctionalRegularTextView tvInactiveText;

  @NonNull
  public final FunctionalBoldTextView tvInactiveTitle;

  @NonNull
  public final FunctionalRegularTextView tvSubtitle;

  @NonNull
  public final FrameLayout vgBanner;

  @NonNull
  public final FrameLayout vgChat;

  @NonNull
  public final ConstraintLayout vgInactive;

  /**
   * A nested binding rather than a view: bind wraps the view found under vg_reconnect with
   * LayoutReconnectForTabsBinding.bind before passing it in.
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  private FrChatBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btInactive,
      @NonNull Guideline guideline3, @NonNull AppCompatImageButton ibInactiveBack,
      @NonNull FrameLayout inactiveToolbar, @NonNull AppCompatImageView ivInactivePicture,
      @NonNull CircularProgressIndicator loadingAnimation, @NonNull RecyclerView rvChat,
      @NonNull SwipeRefreshLayout srlChat, @NonNull FunctionalRegularTextView tvInactiveText,
      @NonNull FunctionalBoldTextView tvInactiveTitle, @NonNull FunctionalRegularTextView tvSubtitle,
      @NonNull FrameLayout vgBanner, @NonNull FrameLayout vgChat,
      @NonNull ConstraintLayout vgInactive, @NonNull LayoutReconnectForTabsBinding vgReconnect) {
    this.rootView = rootView;
    this.btInactive = btInactive;
    this.guideline3 = guideline3;
    this.ibInactiveBack = ibInactiveBack;
    this.inactiveToolbar = inactiveToolbar;
    this.ivInactivePicture = ivInactivePicture;
    this.loadingAnimation = loadingAnimation;
    this.rvChat = rvChat;
    this.srlChat = srlChat;
    this.tvInactiveText = tvInactiveText;
    this.tvInactiveTitle = tvInactiveTitle;
    this.tvSubtitle = tvSubtitle;
    this.vgBanner = vgBanner;
    this.vgChat = vgChat;
    this.vgInactive = vgInactive;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is not attached
    // anywhere, so the caller must add getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand still applies the parent's layout parameters
    // during inflation. It also gives bind the layout root, whereas inflating with attach set to
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.fr_chat, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView runs without a null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break out of this labeled block leaves
    // id naming the view that was not found. For example, if bt_inactive and guideline3 resolve
    // but ib_inactive_back does not, id still holds R.id.ib_inactive_back when control reaches the
    // throw.
    missingId: {
      id = R.id.bt_inactive;
      ICBoldButton btInactive = ViewBindings.findChildViewById(rootView, id);
      if (btInactive == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ib_inactive_back;
      AppCompatImageButton ibInactiveBack = ViewBindings.findChildViewById(rootView, id);
      if (ibInactiveBack == null) {
        break missingId;
      }

      id = R.id.inactive_toolbar;
      FrameLayout inactiveToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inactiveToolbar == null) {
        break missingId;
      }

      id = R.id.iv_inactive_picture;
      AppCompatImageView ivInactivePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivInactivePicture == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.srl_chat;
      SwipeRefreshLayout srlChat = ViewBindings.findChildViewById(rootView, id);
      if (srlChat == null) {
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

      id = R.id.tv_subtitle;
      FunctionalRegularTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.vg_banner;
      FrameLayout vgBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgBanner == null) {
        break missingId;
      }

      id = R.id.vg_chat;
      FrameLayout vgChat = ViewBindings.findChildViewById(rootView, id);
      if (vgChat == null) {
        break missingId;
      }

      id = R.id.vg_inactive;
      ConstraintLayout vgInactive = ViewBindings.findChildViewById(rootView, id);
      if (vgInactive == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // The include's view is checked for presence first, then handed to the nested binding's own
      // bind, which resolves the included layout's children.
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      // The root is cast without a check, so a root of another view type raises ClassCastException
      // rather than the missing-view error.
      return new FrChatBinding((ConstraintLayout) rootView, btInactive, guideline3, ibInactiveBack,
          inactiveToolbar, ivInactivePicture, loadingAnimation, rvChat, srlChat, tvInactiveText,
          tvInactiveTitle, tvSubtitle, vgBanner, vgChat, vgInactive, binding_vgReconnect);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
