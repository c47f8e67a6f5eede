/*
 * Binds the fragment_select_lifestyles layout to typed fields. These cover its primary button,
 * close button, loading indicator, progress bar, lifestyle-group RecyclerView, title, footer and
 * header containers, and an embedded reconnect layout. inflate creates the view tree and passes
 * its root to bind. bind resolves nine ids one after another and stops at the first one that is
 * absent. The reconnect child is turned into a LayoutReconnectBinding before the private
 * constructor stores everything. A missing id ends in a NullPointerException whose message carries
 * that id's resource name, and a root that is not a ConstraintLayout fails at the final cast.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.zalrito.widget.v5.FunctionalBoldTextView;

/**
 * This class contains a convenient reference to all Views in the View hierarchy by ID.
 */
public final class FragmentSelectLifestylesBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is the same view the caller handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimaryAction;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvLifestyleGroups;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final FrameLayout vgFooter;

  @NonNull
  public final ConstraintLayout vgHeader;

  /**
   * Nested binding rather than a plain View, so the reconnect layout's own views are reached
   * through this field.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  private FragmentSelectLifestylesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimaryAction, @NonNull AppCompatImageButton ibClose,
      @NonNull CircularProgressIndicator loadingAnimation, @NonNull ProgressBar pbProgress,
      @NonNull RecyclerView rvLifestyleGroups, @NonNull FunctionalBoldTextView tvTitle,
      @NonNull FrameLayout vgFooter, @NonNull ConstraintLayout vgHeader,
      @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.btPrimaryAction = btPrimaryAction;
    this.ibClose = ibClose;
    this.loadingAnimation = loadingAnimation;
    this.pbProgress = pbProgress;
    this.rvLifestyleGroups = rvLifestyleGroups;
    this.tvTitle = tvTitle;
    this.vgFooter = vgFooter;
    this.vgHeader = vgHeader;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLifestylesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The root then has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLifestylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent to shape layout params.
    // The explicit addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.fragment_select_lifestyles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLifestylesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order listed. The id variable always holds the id being tried, so a
      // break reports exactly the first absent view: if ib_close is missing, later ids are never
      // searched.
      id = R.id.bt_primary_action;
      ICBoldButton btPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btPrimaryAction == null) {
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

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rv_lifestyle_groups;
      RecyclerView rvLifestyleGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvLifestyleGroups == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_footer;
      FrameLayout vgFooter = ViewBindings.findChildViewById(rootView, id);
      if (vgFooter == null) {
        break missingId;
      }

      id = R.id.vg_header;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      // The reconnect include is found by its id like any other child, but it is kept as a View
      // until the nested bind wraps it.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // This may throw from inside LayoutReconnectBinding if that layout is missing one of its own
      // required views.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // Casting the root here means a non-ConstraintLayout root throws ClassCastException after
      // all lookups have already succeeded.
      return new FragmentSelectLifestylesBinding((ConstraintLayout) rootView, btPrimaryAction,
          ibClose, loadingAnimation, pbProgress, rvLifestyleGroups, tvTitle, vgFooter, vgHeader,
          binding_vgReconnect);
    }
    // Only runs after a break. The message combines the fixed prefix with a name such as
    // package:id/entry for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
