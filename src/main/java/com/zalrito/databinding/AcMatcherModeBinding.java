/*
 * Wraps the views of the ac_matcher_mode layout, whose root is a ConstraintLayout, in typed
 * fields. inflate builds the tree and passes its root to bind, and bind can also be called on a
 * tree inflated elsewhere. bind looks up each required child in a fixed order and wraps four
 * sub-trees in their own binding classes. It builds the instance only when every lookup succeeds.
 * The first missing view aborts the whole bind with a NullPointerException that names it, so a
 * partly filled binding is never returned.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so a
 * binding stays tied to the tree it was built from.
 */
public final class AcMatcherModeBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; unlike the public fields it is never searched for,
   * only cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final AppCompatImageButton ibBackBtn;

  @NonNull
  public final AppCompatImageButton ibBoost;

  @NonNull
  public final AppCompatImageButton ibFilters;

  @NonNull
  public final AppCompatImageButton ibRewind;

  @NonNull
  public final ConstraintLayout imageAndTextContainer;

  @NonNull
  public final ICBoldButton inactiveBtn;

  @NonNull
  public final ConstraintLayout inactiveMember;

  @NonNull
  public final FunctionalRegularTextView inactiveMessage;

  @NonNull
  public final AppCompatImageView inactivePicture;

  @NonNull
  public final AppCompatImageButton matcherChatBtn;

  @NonNull
  public final AppCompatImageButton matcherLikeBtn;

  @NonNull
  public final AppCompatImageButton matcherSkipBtn;

  @NonNull
  public final AppCompatImageButton matcherSuperlikeBtn;

  @NonNull
  public final RecyclerView rcMatchProfile;

  @NonNull
  public final NKBoldTextView tvBoostTimer;

  @NonNull
  public final FunctionalBoldTextView tvMatcherTitle;

  /**
   * Declared as a plain View, so any view class found under v_long_touch is accepted.
   */
  @NonNull
  public final View vLongTouch;

  @NonNull
  public final LinearLayout vgBoost;

  @NonNull
  public final ConstraintLayout vgButtons;

  /**
   * Holds the binding built from the view found under vg_incomplete, not that view itself; the
   * three fields below follow the same pattern.
   */
  @NonNull
  public final LayoutIncompleteBinding vgIncomplete;

  @NonNull
  public final LayoutViewsScreenBinding vgPlaceholder;

  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final LayoutHeaderTopBannerBinding vgTopBanner;

  /**
   * Arguments follow the lookup order in bind; many share a type, such as the image buttons, so
   * swapping two would still compile but point fields at the wrong views.
   */
  private AcMatcherModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appBarLayout, @NonNull AppCompatImageButton ibBackBtn,
      @NonNull AppCompatImageButton ibBoost, @NonNull AppCompatImageButton ibFilters,
      @NonNull AppCompatImageButton ibRewind, @NonNull ConstraintLayout imageAndTextContainer,
      @NonNull ICBoldButton inactiveBtn, @NonNull ConstraintLayout inactiveMember,
      @NonNull FunctionalRegularTextView inactiveMessage,
      @NonNull AppCompatImageView inactivePicture, @NonNull AppCompatImageButton matcherChatBtn,
      @NonNull AppCompatImageButton matcherLikeBtn, @NonNull AppCompatImageButton matcherSkipBtn,
      @NonNull AppCompatImageButton matcherSuperlikeBtn, @NonNull RecyclerView rcMatchProfile,
      @NonNull NKBoldTextView tvBoostTimer, @NonNull FunctionalBoldTextView tvMatcherTitle,
      @NonNull View vLongTouch, @NonNull LinearLayout vgBoost,
      @NonNull ConstraintLayout vgButtons, @NonNull LayoutIncompleteBinding vgIncomplete,
      @NonNull LayoutViewsScreenBinding vgPlaceholder, @NonNull LayoutReconnectBinding vgReconnect,
      @NonNull LayoutHeaderTopBannerBinding vgTopBanner) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ibBackBtn = ibBackBtn;
    this.ibBoost = ibBoost;
    this.ibFilters = ibFilters;
    this.ibRewind = ibRewind;
    this.imageAndTextContainer = imageAndTextContainer;
    this.inactiveBtn = inactiveBtn;
    this.inactiveMember = inactiveMember;
    this.inactiveMessage = inactiveMessage;
    this.inactivePicture = inactivePicture;
    this.matcherChatBtn = matcherChatBtn;
    this.matcherLikeBtn = matcherLikeBtn;
    this.matcherSkipBtn = matcherSkipBtn;
    this.matcherSuperlikeBtn = matcherSuperlikeBtn;
    this.rcMatchProfile = rcMatchProfile;
    this.tvBoostTimer = tvBoostTimer;
    this.tvMatcherTitle = tvMatcherTitle;
    this.vLongTouch = vLongTouch;
    this.vgBoost = vgBoost;
    this.vgButtons = vgButtons;
    this.vgIncomplete = vgIncomplete;
    this.vgPlaceholder = vgPlaceholder;
    this.vgReconnect = vgReconnect;
    this.vgTopBanner = vgTopBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMatcherModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMatcherModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is the view bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.ac_matcher_mode, parent, false);
    // attachToParent true requires a non-null parent, since a null one throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMatcherModeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the constructor call and falls to the error path
    // below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.appBarLayout;
      // Lookups run in this fixed order, so only the first missing view is reported; if both
      // ib_boost and tv_boost_timer are absent, the message names ib_boost because its check runs
      // earlier.
      LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ib_back_btn;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this id fails with a ClassCastException rather than the missing-view error.
      AppCompatImageButton ibBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibBackBtn == null) {
        break missingId;
      }

      id = R.id.ib_boost;
      AppCompatImageButton ibBoost = ViewBindings.findChildViewById(rootView, id);
      if (ibBoost == null) {
        break missingId;
      }

      id = R.id.ib_filters;
      AppCompatImageButton ibFilters = ViewBindings.findChildViewById(rootView, id);
      if (ibFilters == null) {
        break missingId;
      }

      id = R.id.ib_rewind;
      AppCompatImageButton ibRewind = ViewBindings.findChildViewById(rootView, id);
      if (ibRewind == null) {
        break missingId;
      }

      id = R.id.imageAndTextContainer;
      ConstraintLayout imageAndTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageAndTextContainer == null) {
        break missingId;
      }

      id = R.id.inactiveBtn;
      ICBoldButton inactiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (inactiveBtn == null) {
        break missingId;
      }

      id = R.id.inactiveMember;
      ConstraintLayout inactiveMember = ViewBindings.findChildViewById(rootView, id);
      if (inactiveMember == null) {
        break missingId;
      }

      id = R.id.inactiveMessage;
      FunctionalRegularTextView inactiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (inactiveMessage == null) {
        break missingId;
      }

      id = R.id.inactivePicture;
      AppCompatImageView inactivePicture = ViewBindings.findChildViewById(rootView, id);
      if (inactivePicture == null) {
        break missingId;
      }

      id = R.id.matcherChatBtn;
      AppCompatImageButton matcherChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (matcherChatBtn == null) {
        break missingId;
      }

      id = R.id.matcherLikeBtn;
      AppCompatImageButton matcherLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (matcherLikeBtn == null) {
        break missingId;
      }

      id = R.id.matcherSkipBtn;
      AppCompatImageButton matcherSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (matcherSkipBtn == null) {
        break missingId;
      }

      id = R.id.matcherSuperlikeBtn;
      AppCompatImageButton matcherSuperlikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (matcherSuperlikeBtn == null) {
        break missingId;
      }

      id = R.id.rcMatchProfile;
      RecyclerView rcMatchProfile = ViewBindings.findChildViewById(rootView, id);
      if (rcMatchProfile == null) {
        break missingId;
      }

      id = R.id.tv_boost_timer;
      NKBoldTextView tvBoostTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostTimer == null) {
        break missingId;
      }

      id = R.id.tv_matcher_title;
      FunctionalBoldTextView tvMatcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatcherTitle == null) {
        break missingId;
      }

      id = R.id.v_long_touch;
      View vLongTouch = ViewBindings.findChildViewById(rootView, id);
      if (vLongTouch == null) {
        break missingId;
      }

      id = R.id.vg_boost;
      LinearLayout vgBoost = ViewBindings.findChildViewById(rootView, id);
      if (vgBoost == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      ConstraintLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vg_incomplete;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View vgIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (vgIncomplete == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it runs even if a later view
      // such as vg_reconnect is missing and the whole bind then fails.
      LayoutIncompleteBinding binding_vgIncomplete = LayoutIncompleteBinding.bind(vgIncomplete);

      id = R.id.vg_placeholder;
      View vgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vgPlaceholder == null) {
        break missingId;
      }
      LayoutViewsScreenBinding binding_vgPlaceholder = LayoutViewsScreenBinding.bind(vgPlaceholder);

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      id = R.id.vg_top_banner;
      View vgTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgTopBanner == null) {
        break missingId;
      }
      // This is the last lookup, so reaching the return below means every required view was found.
      LayoutHeaderTopBannerBinding binding_vgTopBanner = LayoutHeaderTopBannerBinding.bind(vgTopBanner);

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type passes every check and then fails with a ClassCastException.
      return new AcMatcherModeBinding((ConstraintLayout) rootView, appBarLayout, ibBackBtn, ibBoost,
          ibFilters, ibRewind, imageAndTextContainer, inactiveBtn, inactiveMember, inactiveMessage,
          inactivePicture, matcherChatBtn, matcherLikeBtn, matcherSkipBtn, matcherSuperlikeBtn,
          rcMatchProfile, tvBoostTimer, tvMatcherTitle, vLongTouch, vgBoost, vgButtons,
          binding_vgIncomplete, binding_vgPlaceholder, binding_vgReconnect, binding_vgTopBanner);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message ends
    // in id/ib_rewind when ib_rewind was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
