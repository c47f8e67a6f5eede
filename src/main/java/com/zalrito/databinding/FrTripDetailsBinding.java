/*
 * Turns the fr_trip_details layout into a typed holder of its views. inflate builds the tree and
 * delegates to bind, which looks up eleven children in a fixed order and stops at the first one
 * missing. vg_reconnect is not stored as a view: it is wrapped in a LayoutReconnectBinding, so its
 * own children are reached through that nested object. The root is cast to FrameLayout only once
 * every lookup has passed, and getRoot returns it.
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
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class FrTripDetailsBinding implements ViewBinding {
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
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvTrip;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final FrameLayout vgHeader;

  /**
   * The type is a binding rather than a view. bind builds it from the vg_reconnect child, and the
   * included views are read through its fields.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final LinearLayout vgToolbar;

  private FrTripDetailsBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull AppCompatImageButton ibBack, @NonNull AppCompatImageButton ibCta,
      @NonNull PageIndicator piPhotos, @NonNull RecyclerView rvPhotos, @NonNull RecyclerView rvTrip,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull View vStatusbar,
      @NonNull FrameLayout vgHeader, @NonNull LayoutReconnectBinding vgReconnect,
      @NonNull LinearLayout vgToolbar) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ibBack = ibBack;
    this.ibCta = ibCta;
    this.piPhotos = piPhotos;
    this.rvPhotos = rvPhotos;
    this.rvTrip = rvTrip;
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

  /**
   * Shortcut for inflate with a null parent and attachToParent false. The returned root is left
   * detached.
   */
  @NonNull
  public static FrTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs. With true,
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.fr_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from bt_action to vg_toolbar. For example, a missing pi_photos leaves bt_action,
   * ib_back and ib_cta found, sets id to pi_photos, and rv_photos onward are never searched.
   */
  @NonNull
  public static FrTripDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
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

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.rv_trip;
      RecyclerView rvTrip = ViewBindings.findChildViewById(rootView, id);
      if (rvTrip == null) {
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
      // vg_reconnect is found as a plain View and null-checked here, so
      // LayoutReconnectBinding.bind only ever receives a non-null view. That nested call runs
      // before vg_toolbar is searched.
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

      // The cast to FrameLayout comes after all eleven lookups succeed. If the root is another
      // type it throws ClassCastException, not the missing-view exception.
      return new FrTripDetailsBinding((FrameLayout) rootView, btAction, ibBack, ibCta, piPhotos,
          rvPhotos, rvTrip, tvTitle, vStatusbar, vgHeader, binding_vgReconnect, vgToolbar);
    }
    // id still holds the failed lookup. For example, a missing rv_trip yields "Missing required
    // view with ID: com.zalrito:id/rv_trip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
