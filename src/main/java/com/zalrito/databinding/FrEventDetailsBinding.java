/*
 * Binds the fr_event_details layout, under a FrameLayout root, to eighteen typed fields covering a
 * header with photo pager and indicator, a toolbar with back, call-to-action button and title, a
 * wave view, an RSVP row with switch and label, an action button row, an event list, a video
 * WebView and a nested reconnect binding. inflate creates the tree and delegates to bind. bind
 * resolves every child by id in a fixed sequence and returns a holder only if all are present;
 * otherwise it reports the first absent id through a NullPointerException. The nested reconnect
 * view is wrapped by LayoutReconnectBinding.bind partway through that sequence.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.zalrito.view.WaveView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.ICSwitchCompat;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class FrEventDetailsBinding implements ViewBinding {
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
  public final RecyclerView rvEvent;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final ICSwitchCompat swRsvp;

  @NonNull
  public final NKNormalTextView tvRsvp;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final WaveView vWave;

  @NonNull
  public final LinearLayout vgAction;

  @NonNull
  public final FrameLayout vgHeader;

  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final LinearLayout vgRsvp;

  @NonNull
  public final LinearLayout vgToolbar;

  @NonNull
  public final WebView wvVideo;

  /**
   * Private so that holders come only from bind, where each argument has already been checked for
   * null.
   */
  private FrEventDetailsBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull AppCompatImageButton ibBack, @NonNull AppCompatImageButton ibCta,
      @NonNull PageIndicator piPhotos, @NonNull RecyclerView rvEvent,
      @NonNull RecyclerView rvPhotos, @NonNull ICSwitchCompat swRsvp,
      @NonNull NKNormalTextView tvRsvp, @NonNull NKBoldTextView tvTitle, @NonNull View vStatusbar,
      @NonNull WaveView vWave, @NonNull LinearLayout vgAction, @NonNull FrameLayout vgHeader,
      @NonNull LayoutReconnectBinding vgReconnect, @NonNull LinearLayout vgRsvp,
      @NonNull LinearLayout vgToolbar, @NonNull WebView wvVideo) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ibBack = ibBack;
    this.ibCta = ibCta;
    this.piPhotos = piPhotos;
    this.rvEvent = rvEvent;
    this.rvPhotos = rvPhotos;
    this.swRsvp = swRsvp;
    this.tvRsvp = tvRsvp;
    this.tvTitle = tvTitle;
    this.vStatusbar = vStatusbar;
    this.vWave = vWave;
    this.vgAction = vgAction;
    this.vgHeader = vgHeader;
    this.vgReconnect = vgReconnect;
    this.vgRsvp = vgRsvp;
    this.vgToolbar = vgToolbar;
    this.wvVideo = wvVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent; the returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root itself, which bind needs as
    // its search root. Attaching by hand afterwards means attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fr_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrEventDetailsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress. If the first eight views resolve and tv_title
    // does not, id is R.id.tv_title when the block is left, and that name goes into the message.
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

      id = R.id.rv_event;
      RecyclerView rvEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvEvent == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.sw_rsvp;
      ICSwitchCompat swRsvp = ViewBindings.findChildViewById(rootView, id);
      if (swRsvp == null) {
        break missingId;
      }

      id = R.id.tv_rsvp;
      NKNormalTextView tvRsvp = ViewBindings.findChildViewById(rootView, id);
      if (tvRsvp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      // Declared as a plain View, so any view type carrying v_statusbar satisfies this lookup.
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.v_wave;
      WaveView vWave = ViewBindings.findChildViewById(rootView, id);
      if (vWave == null) {
        break missingId;
      }

      id = R.id.vg_action;
      LinearLayout vgAction = ViewBindings.findChildViewById(rootView, id);
      if (vgAction == null) {
        break missingId;
      }

      id = R.id.vg_header;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // The nested binding is created here, before vg_rsvp, vg_toolbar and wv_video are checked.
      // If one of those is missing afterwards, this binding is simply dropped along with the
      // exception.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // Lookup order follows the field order, so a layout missing several views always reports the
      // earliest one in this sequence.
      id = R.id.vg_rsvp;
      LinearLayout vgRsvp = ViewBindings.findChildViewById(rootView, id);
      if (vgRsvp == null) {
        break missingId;
      }

      id = R.id.vg_toolbar;
      LinearLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      id = R.id.wv_video;
      WebView wvVideo = ViewBindings.findChildViewById(rootView, id);
      if (wvVideo == null) {
        break missingId;
      }

      // All seventeen child views, with the reconnect one wrapped, are non-null here; the root
      // must be a FrameLayout for the cast.
      return new FrEventDetailsBinding((FrameLayout) rootView, btAction, ibBack, ibCta, piPhotos,
          rvEvent, rvPhotos, swRsvp, tvRsvp, tvTitle, vStatusbar, vWave, vgAction, vgHeader,
          binding_vgReconnect, vgRsvp, vgToolbar, wvVideo);
    }
    // Runs only after a break, with id naming the missing view, and turns it into a readable
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
