/*
 * Binds the views of the fr_edit_profile layout, whose root is a LinearLayout, to typed final
 * fields. The inflate overloads inflate R.layout.fr_edit_profile and delegate to bind. bind
 * resolves each id in a fixed order and throws on the first one missing. One entry, vg_reconnect,
 * is not stored as a view: it is wrapped in its own LayoutReconnectForTabsBinding, so its children
 * are reached through a nested binding.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrEditProfileBinding implements ViewBinding {
  /**
   * The root view of the layout. bind casts it to LinearLayout, so binding a tree with a different
   * root class fails with ClassCastException once all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider, editUnderline and viewUnderline are typed as plain View. Any view class at those ids
   * satisfies the lookup without a cast error.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FunctionalBoldTextView editBtn;

  @NonNull
  public final ConstraintLayout editContainer;

  @NonNull
  public final View editUnderline;

  /**
   * Like most ids in this layout, the id is snake case (ib_back) while the field is camel case;
   * bind maps one to the other explicitly.
   */
  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibIncompleteClose;

  @NonNull
  public final ProgressBar pbProfile;

  @NonNull
  public final FunctionalRegularTextView popularityScoreBtn;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final SwipeRefreshLayout srlProfile;

  @NonNull
  public final FunctionalRegularTextView tvIncompleteText;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgIncomplete;

  /**
   * A nested binding rather than a view. Code reaches the included layout's children through this
   * object's fields, and its root through its getRoot.
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  @NonNull
  public final FrameLayout vgToolbar;

  @NonNull
  public final ConstraintLayout vgToolbarTabs;

  @NonNull
  public final FunctionalBoldTextView viewBtn;

  @NonNull
  public final ConstraintLayout viewContainer;

  @NonNull
  public final View viewUnderline;

  /**
   * Private, so instances come only from bind after every view has been found. Arguments are
   * stored unchecked.
   */
  private FrEditProfileBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FunctionalBoldTextView editBtn, @NonNull ConstraintLayout editContainer,
      @NonNull View editUnderline, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatImageButton ibIncompleteClose, @NonNull ProgressBar pbProfile,
      @NonNull FunctionalRegularTextView popularityScoreBtn, @NonNull RecyclerView rvProfile,
      @NonNull SwipeRefreshLayout srlProfile, @NonNull FunctionalRegularTextView tvIncompleteText,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull ConstraintLayout vgIncomplete,
      @NonNull LayoutReconnectForTabsBinding vgReconnect, @NonNull FrameLayout vgToolbar,
      @NonNull ConstraintLayout vgToolbarTabs, @NonNull FunctionalBoldTextView viewBtn,
      @NonNull ConstraintLayout viewContainer, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.divider = divider;
    this.editBtn = editBtn;
    this.editContainer = editContainer;
    this.editUnderline = editUnderline;
    this.ibBack = ibBack;
    this.ibIncompleteClose = ibIncompleteClose;
    this.pbProfile = pbProfile;
    this.popularityScoreBtn = popularityScoreBtn;
    this.rvProfile = rvProfile;
    this.srlProfile = srlProfile;
    this.tvIncompleteText = tvIncompleteText;
    this.tvTitle = tvTitle;
    this.vgIncomplete = vgIncomplete;
    this.vgReconnect = vgReconnect;
    this.vgToolbar = vgToolbar;
    this.vgToolbarTabs = vgToolbarTabs;
    this.viewBtn = viewBtn;
    this.viewContainer = viewContainer;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_* attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and the result is
    // the layout root rather than the parent. Attaching happens below.
    View root = inflater.inflate(R.layout.fr_edit_profile, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrEditProfileBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing id after a break.
    int id;
    // Each step sets id, then looks up. The first null leaves the block, so only the earliest
    // missing id in this order is reported. The return inside the block means the lines after it
    // run only on failure.
    missingId: {
      id = R.id.divider;
      // findChildViewById returns null when no descendant of rootView has the id. The generic
      // result is cast on assignment, so a view of the wrong class throws ClassCastException
      // instead of being reported missing.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editBtn;
      FunctionalBoldTextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.editContainer;
      ConstraintLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.editUnderline;
      View editUnderline = ViewBindings.findChildViewById(rootView, id);
      if (editUnderline == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_incomplete_close;
      AppCompatImageButton ibIncompleteClose = ViewBindings.findChildViewById(rootView, id);
      if (ibIncompleteClose == null) {
        break missingId;
      }

      id = R.id.pb_profile;
      ProgressBar pbProfile = ViewBindings.findChildViewById(rootView, id);
      if (pbProfile == null) {
        break missingId;
      }

      id = R.id.popularity_score_btn;
      FunctionalRegularTextView popularityScoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (popularityScoreBtn == null) {
        break missingId;
      }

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

      id = R.id.tv_incomplete_text;
      FunctionalRegularTextView tvIncompleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvIncompleteText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_incomplete;
      ConstraintLayout vgIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (vgIncomplete == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      // Looked up as a plain View, because it only serves as the root handed to the nested binding
      // below.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // Any exception from LayoutReconnectForTabsBinding.bind comes out of this call directly. It
      // bypasses this method's missingId message, and it happens before vg_toolbar and the later
      // ids are checked.
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      id = R.id.vg_toolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      id = R.id.vg_toolbar_tabs;
      ConstraintLayout vgToolbarTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbarTabs == null) {
        break missingId;
      }

      id = R.id.viewBtn;
      FunctionalBoldTextView viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.viewUnderline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // The nested binding, not the raw vg_reconnect view, is what the constructor receives.
      return new FrEditProfileBinding((LinearLayout) rootView, divider, editBtn, editContainer,
          editUnderline, ibBack, ibIncompleteClose, pbProfile, popularityScoreBtn, rvProfile,
          srlProfile, tvIncompleteText, tvTitle, vgIncomplete, binding_vgReconnect, vgToolbar,
          vgToolbarTabs, viewBtn, viewContainer, viewUnderline);
    }
    // getResourceName turns the saved numeric id into its resource name. For example, a missing
    // rv_profile gives a message ending in id/rv_profile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
