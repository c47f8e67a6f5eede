/*
 * Binds the fragment_my_lifestyles layout to twelve typed fields, among them three buttons of one
 * type, a RecyclerView, and both a ProgressBar and a CircularProgressIndicator. Callers get a
 * binding from an inflate overload or from bind on an existing root, and inflate always funnels
 * into bind. bind resolves the twelve IDs one after another and stops at the first absent one,
 * throwing a NullPointerException with its resource name, so no field of a returned binding is
 * null.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FragmentMyLifestylesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimaryAction;

  @NonNull
  public final ICBoldButton btSecondaryAction;

  @NonNull
  public final ICBoldButton btTertiaryAction;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Found and stored as is; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMyLifestylesItems;

  @NonNull
  public final ParagraphRegularTextView tvMyLifestylesSubtitle;

  @NonNull
  public final BiggerTitleTextView tvMyLifestylesTitle;

  @NonNull
  public final LinearLayout vgFooter;

  @NonNull
  public final ConstraintLayout vgHeader;

  /**
   * A LayoutReconnectBinding built in bind from the view under vg_reconnect, not that view itself.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  private FragmentMyLifestylesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimaryAction, @NonNull ICBoldButton btSecondaryAction,
      @NonNull ICBoldButton btTertiaryAction, @NonNull AppCompatImageButton ibClose,
      @NonNull CircularProgressIndicator loadingAnimation, @NonNull ProgressBar pbProgress,
      @NonNull RecyclerView rvMyLifestylesItems,
      @NonNull ParagraphRegularTextView tvMyLifestylesSubtitle,
      @NonNull BiggerTitleTextView tvMyLifestylesTitle, @NonNull LinearLayout vgFooter,
      @NonNull ConstraintLayout vgHeader, @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.btPrimaryAction = btPrimaryAction;
    this.btSecondaryAction = btSecondaryAction;
    this.btTertiaryAction = btTertiaryAction;
    this.ibClose = ibClose;
    this.loadingAnimation = loadingAnimation;
    this.pbProgress = pbProgress;
    this.rvMyLifestylesItems = rvMyLifestylesItems;
    this.tvMyLifestylesSubtitle = tvMyLifestylesSubtitle;
    this.tvMyLifestylesTitle = tvMyLifestylesTitle;
    this.vgFooter = vgFooter;
    this.vgHeader = vgHeader;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent the inflater has no container to build
   * the root's layout parameters for, and the caller must attach the root.
   */
  @NonNull
  public static FragmentMyLifestylesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLifestylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the root detached while letting the inflater
    // make its layout parameters for that parent; attaching happens only in the addView below.
    View root = inflater.inflate(R.layout.fragment_my_lifestyles, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with all twelve IDs below it; a lookup that finds nothing
   * returns null and triggers the break, while a wrong root type throws ClassCastException only at
   * the constructor call.
   */
  @NonNull
  public static FragmentMyLifestylesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bt_primary_action;
      ICBoldButton btPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btPrimaryAction == null) {
        break missingId;
      }

      // Three ICBoldButton lookups run in a row; a layout lacking bt_secondary_action but having
      // the other two fails here, with R.id.bt_secondary_action reported.
      id = R.id.bt_secondary_action;
      ICBoldButton btSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btSecondaryAction == null) {
        break missingId;
      }

      id = R.id.bt_tertiary_action;
      ICBoldButton btTertiaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btTertiaryAction == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // pb_progress and loading_animation are separate views of different types, and each is
      // required.
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rv_my_lifestyles_items;
      RecyclerView rvMyLifestylesItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMyLifestylesItems == null) {
        break missingId;
      }

      id = R.id.tv_my_lifestyles_subtitle;
      ParagraphRegularTextView tvMyLifestylesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLifestylesSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_my_lifestyles_title;
      BiggerTitleTextView tvMyLifestylesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLifestylesTitle == null) {
        break missingId;
      }

      id = R.id.vg_footer;
      LinearLayout vgFooter = ViewBindings.findChildViewById(rootView, id);
      if (vgFooter == null) {
        break missingId;
      }

      id = R.id.vg_header;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      return new FragmentMyLifestylesBinding((ConstraintLayout) rootView, btPrimaryAction,
          btSecondaryAction, btTertiaryAction, ibClose, loadingAnimation, pbProgress,
          rvMyLifestylesItems, tvMyLifestylesSubtitle, tvMyLifestylesTitle, vgFooter, vgHeader,
          binding_vgReconnect);
    }
    // Resolves the failing numeric id to its full resource name for the message; bind throws here
    // instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
