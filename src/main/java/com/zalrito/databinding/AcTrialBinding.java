/*
 * Wraps the ac_trial layout so callers reach its children through typed final fields instead of
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, both
 * of which end in bind, or passes an already inflated root to bind directly. bind finds every
 * required child in a fixed order and wraps the two included sub-layouts in their own bindings. It
 * throws a NullPointerException naming the first ID it cannot find. Once built, an instance only
 * holds references and does no further lookups.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalTextView;

public final class AcTrialBinding implements ViewBinding {
  /**
   * The inflated top-level view returned by getRoot. bind casts it to ConstraintLayout, so a
   * layout with a different root type fails with a ClassCastException instead of producing a
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivWave;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final NKNormalTextView tvRenews;

  @NonNull
  public final NKNormalTextView tvTitle;

  @NonNull
  public final NKNormalTextView tvTos;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final FrameLayout vgHeader;

  @NonNull
  public final LinearLayout vgItems;

  /**
   * Nested binding for the included vg_plan child, built by LayoutTrialPlanBinding.bind over that
   * child rather than stored as a plain view reference.
   */
  @NonNull
  public final LayoutTrialPlanBinding vgPlan;

  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  /**
   * Same object as rootView. bind fills it by casting the root itself rather than searching for a
   * child, so this field can never take the missing-ID path.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  @NonNull
  public final FrameLayout vgToolbar;

  /**
   * Private, so it is reached only through bind, which has already found every argument; the
   * constructor just stores the references.
   */
  private AcTrialBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageView ivLogo,
      @NonNull RoundedImageView ivPicture, @NonNull AppCompatImageView ivWave,
      @NonNull ScrollView svContent, @NonNull NKNormalTextView tvRenews,
      @NonNull NKNormalTextView tvTitle, @NonNull NKNormalTextView tvTos,
      @NonNull LinearLayout vgButtons, @NonNull FrameLayout vgHeader,
      @NonNull LinearLayout vgItems, @NonNull LayoutTrialPlanBinding vgPlan,
      @NonNull LayoutReconnectBinding vgReconnect, @NonNull ConstraintLayout vgRoot,
      @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ibClose = ibClose;
    this.ivLogo = ivLogo;
    this.ivPicture = ivPicture;
    this.ivWave = ivWave;
    this.svContent = svContent;
    this.tvRenews = tvRenews;
    this.tvTitle = tvTitle;
    this.tvTos = tvTos;
    this.vgButtons = vgButtons;
    this.vgHeader = vgHeader;
    this.vgItems = vgItems;
    this.vgPlan = vgPlan;
    this.vgReconnect = vgReconnect;
    this.vgRoot = vgRoot;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root element's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so root is
    // the inflated layout itself rather than the parent, which bind relies on. Passing
    // attachToParent as true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.ac_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcTrialBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit. Each failed lookup breaks out while id still holds the
    // ID that was not found, and only a complete pass reaches the return inside.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      RoundedImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      AppCompatImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_renews;
      NKNormalTextView tvRenews = ViewBindings.findChildViewById(rootView, id);
      if (tvRenews == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKNormalTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tos;
      NKNormalTextView tvTos = ViewBindings.findChildViewById(rootView, id);
      if (tvTos == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vg_header;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vg_items;
      LinearLayout vgItems = ViewBindings.findChildViewById(rootView, id);
      if (vgItems == null) {
        break missingId;
      }

      id = R.id.vg_plan;
      View vgPlan = ViewBindings.findChildViewById(rootView, id);
      if (vgPlan == null) {
        break missingId;
      }
      // Any exception thrown inside LayoutTrialPlanBinding.bind propagates from here as is,
      // without going through the missing-ID message below.
      LayoutTrialPlanBinding binding_vgPlan = LayoutTrialPlanBinding.bind(vgPlan);

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // This cast runs before the vg_toolbar lookup, so a wrong root type surfaces as a
      // ClassCastException even when vg_toolbar is also missing.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      id = R.id.vg_toolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      return new AcTrialBinding((ConstraintLayout) rootView, btAction, ibClose, ivLogo, ivPicture,
          ivWave, svContent, tvRenews, tvTitle, tvTos, vgButtons, vgHeader, vgItems,
          binding_vgPlan, binding_vgReconnect, vgRoot, vgToolbar);
    }
    // Example: if both ib_close and tv_tos are absent, the lookup order stops at ib_close, so the
    // message names only that resource, as given by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
