/*
 * Gives typed access to the views of the fr_profile layout: twenty-two public fields besides the
 * private root. Both inflate overloads inflate the layout and pass its root to bind, which can
 * also take a root inflated elsewhere. bind looks up each view by id in one fixed order and gives
 * up the whole binding at the first absent one, throwing an exception that names it. Two fields,
 * vgNotificationsWidget and vgReconnect, hold bindings rather than views; each is built by passing
 * the found view to that class's own bind. No public field repeats the root.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;
import com.zalrito.components.profiletab.ProfileInfoView;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrProfileBinding implements ViewBinding {
  /**
   * This is the layout root, which bind casts to ConstraintLayout and getRoot returns; no public
   * field exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is final and is set once in the constructor from a view that bind found by id.
   */
  @NonNull
  public final CircularProgressBar bar;

  @NonNull
  public final ICBoldButton btBottomAction;

  @NonNull
  public final AppCompatImageButton ibEdit;

  @NonNull
  public final AppCompatImageButton ibFilters;

  @NonNull
  public final AppCompatImageButton ibSettings;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  @NonNull
  public final PageIndicator piWidgets;

  @NonNull
  public final RecyclerView rvSmallWidgets;

  @NonNull
  public final RecyclerView rvWidgets;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final NKBoldTextView tvBarValue;

  @NonNull
  public final NKNormalTextView tvBottomText;

  @NonNull
  public final BiggerTitleTextView tvName;

  @NonNull
  public final FunctionalRegularTextView tvRole;

  @NonNull
  public final FunctionalBoldTextView tvTitleName;

  @NonNull
  public final ProfileInfoView vProfileInfo;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View vStatusbar;

  /**
   * Looked up below the root by id, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout vgHeader;

  /**
   * This field holds a binding, not a view: callers reach the included layout's views through this
   * object.
   */
  @NonNull
  public final LayoutNotificationsWidgetBinding vgNotificationsWidget;

  /**
   * Like vgNotificationsWidget, this is a nested binding built from the view with id vg_reconnect.
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  @NonNull
  public final FrameLayout vgToolbar;

  /**
   * Only bind calls this constructor. The argument order must match bind's call exactly, because
   * several parameters share a type: three are AppCompatImageButton and two are RecyclerView. A
   * swap of those arguments would still compile.
   */
  private FrProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CircularProgressBar bar,
      @NonNull ICBoldButton btBottomAction, @NonNull AppCompatImageButton ibEdit,
      @NonNull AppCompatImageButton ibFilters, @NonNull AppCompatImageButton ibSettings,
      @NonNull RoundedImageView ivPhoto, @NonNull CircularProgressIndicator loadingAnimation,
      @NonNull PageIndicator piWidgets, @NonNull RecyclerView rvSmallWidgets,
      @NonNull RecyclerView rvWidgets, @NonNull ScrollView svMain, @NonNull NKBoldTextView tvBarValue,
      @NonNull NKNormalTextView tvBottomText, @NonNull BiggerTitleTextView tvName,
      @NonNull FunctionalRegularTextView tvRole, @NonNull FunctionalBoldTextView tvTitleName,
      @NonNull ProfileInfoView vProfileInfo, @NonNull View vStatusbar,
      @NonNull ConstraintLayout vgHeader,
      @NonNull LayoutNotificationsWidgetBinding vgNotificationsWidget,
      @NonNull LayoutReconnectForTabsBinding vgReconnect, @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.bar = bar;
    this.btBottomAction = btBottomAction;
    this.ibEdit = ibEdit;
    this.ibFilters = ibFilters;
    this.ibSettings = ibSettings;
    this.ivPhoto = ivPhoto;
    this.loadingAnimation = loadingAnimation;
    this.piWidgets = piWidgets;
    this.rvSmallWidgets = rvSmallWidgets;
    this.rvWidgets = rvWidgets;
    this.svMain = svMain;
    this.tvBarValue = tvBarValue;
    this.tvBottomText = tvBottomText;
    this.tvName = tvName;
    this.tvRole = tvRole;
    this.tvTitleName = tvTitleName;
    this.vProfileInfo = vProfileInfo;
    this.vStatusbar = vStatusbar;
    this.vgHeader = vgHeader;
    this.vgNotificationsWidget = vgNotificationsWidget;
    this.vgReconnect = vgReconnect;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the fr_profile root itself. Attaching is
    // left to the next step, which calls addView on parent, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fr_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so whichever break fires, id holds the id that failed.
    // If only tv_role is missing, the first fourteen lookups pass and the message names tv_role.
    missingId: {
      id = R.id.bar;
      CircularProgressBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bt_bottom_action;
      ICBoldButton btBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (btBottomAction == null) {
        break missingId;
      }

      id = R.id.ib_edit;
      AppCompatImageButton ibEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.ib_filters;
      AppCompatImageButton ibFilters = ViewBindings.findChildViewById(rootView, id);
      if (ibFilters == null) {
        break missingId;
      }

      id = R.id.ib_settings;
      AppCompatImageButton ibSettings = ViewBindings.findChildViewById(rootView, id);
      if (ibSettings == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.pi_widgets;
      PageIndicator piWidgets = ViewBindings.findChildViewById(rootView, id);
      if (piWidgets == null) {
        break missingId;
      }

      id = R.id.rv_small_widgets;
      RecyclerView rvSmallWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rvSmallWidgets == null) {
        break missingId;
      }

      id = R.id.rv_widgets;
      RecyclerView rvWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgets == null) {
        break missingId;
      }

      id = R.id.sv_main;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tv_bar_value;
      NKBoldTextView tvBarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBarValue == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      NKNormalTextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BiggerTitleTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role;
      FunctionalRegularTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      FunctionalBoldTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.v_profile_info;
      ProfileInfoView vProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (vProfileInfo == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_header;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vg_notifications_widget;
      // Kept as a plain View because it only feeds the nested binding below and is not stored
      // itself.
      View vgNotificationsWidget = ViewBindings.findChildViewById(rootView, id);
      if (vgNotificationsWidget == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view.
      // Anything it throws comes from that class, not from this method's labeled block.
      LayoutNotificationsWidgetBinding binding_vgNotificationsWidget = LayoutNotificationsWidgetBinding.bind(vgNotificationsWidget);

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // Follows the same pattern as the notifications widget: check that the view exists, then
      // wrap it in its own binding.
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      id = R.id.vg_toolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FrProfileBinding((ConstraintLayout) rootView, bar, btBottomAction, ibEdit,
          ibFilters, ibSettings, ivPhoto, loadingAnimation, piWidgets, rvSmallWidgets, rvWidgets,
          svMain, tvBarValue, tvBottomText, tvName, tvRole, tvTitleName, vProfileInfo, vStatusbar,
          vgHeader, binding_vgNotificationsWidget, binding_vgReconnect, vgToolbar);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
