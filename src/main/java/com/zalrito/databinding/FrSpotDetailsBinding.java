/*
 * Holds typed references to the views of the fr_spot_details layout. inflate builds the tree from
 * that resource and hands its root to bind. bind looks up each required child by id and calls the
 * private constructor only after all twelve lookups return non-null, so the public fields are
 * fixed once and come from a single tree. The included reconnect section is stored as its own
 * LayoutReconnectBinding rather than as a plain view. A failed lookup makes bind throw instead of
 * returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class FrSpotDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibCta;

  @NonNull
  public final PageIndicator piPhotos;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvSpot;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final FrameLayout vgHeader;

  /**
   * Nested binding built in bind by passing the vg_reconnect view to LayoutReconnectBinding.bind,
   * not the raw view itself.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final LinearLayout vgToolbar;

  private FrSpotDetailsBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull AppCompatImageButton ibBack, @NonNull AppCompatImageButton ibCta,
      @NonNull PageIndicator piPhotos, @NonNull CircularProgressIndicator progress,
      @NonNull RecyclerView rvPhotos, @NonNull RecyclerView rvSpot,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull View vStatusbar,
      @NonNull FrameLayout vgHeader, @NonNull LayoutReconnectBinding vgReconnect,
      @NonNull LinearLayout vgToolbar) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ibBack = ibBack;
    this.ibCta = ibCta;
    this.piPhotos = piPhotos;
    this.progress = progress;
    this.rvPhotos = rvPhotos;
    this.rvSpot = rvSpot;
    this.tvTitle = tvTitle;
    this.vStatusbar = vStatusbar;
    this.vgHeader = vgHeader;
    this.vgReconnect = vgReconnect;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSpotDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSpotDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params suited to
    // parent without adding the view. The add happens below, so bind always gets the layout's own
    // root and not parent.
    View root = inflater.inflate(R.layout.fr_spot_details, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSpotDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor with id still naming
    // the absent view. Lookups run in this fixed order, so if ib_back and tv_title were both
    // missing, only ib_back would be reported.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_cta;
      AppCompatImageButton ibCta = ViewBindings.findChildViewById(rootView, id);
      if (ibCta == null) {
        break missingId;
      }

      id = R.id.pi_photos;
      PageIndicator piPhotos = ViewBindings.findChildViewById(rootView, id);
      if (piPhotos == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.rv_spot;
      RecyclerView rvSpot = ViewBindings.findChildViewById(rootView, id);
      if (rvSpot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_header;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      // Fetched as a plain View and then passed to LayoutReconnectBinding.bind. Any exception that
      // call raises leaves this method directly rather than through the missing-id path.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      id = R.id.vg_toolbar;
      LinearLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FrSpotDetailsBinding((FrameLayout) rootView, btAction, ibBack, ibCta, piPhotos,
          progress, rvPhotos, rvSpot, tvTitle, vStatusbar, vgHeader, binding_vgReconnect, vgToolbar);
    }
    // Reached only through a break. getResourceName turns the stored integer into its resource
    // name, so the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
