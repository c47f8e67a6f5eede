/*
 * Gives typed access to the views of the registration slide that shows more photos. The inflate
 * overloads build the tree and pass its root to bind, which finds eight required children in a
 * fixed order and hands them to the private constructor. The root is kept only in rootView and
 * exposed through getRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.WaveView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiRegisteringMorePhotosSlideBinding implements ViewBinding {
  /**
   * The layout root, typed as RelativeLayout because bind casts it that way before calling the
   * constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final NKNormalTextView tvInfo;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  /**
   * Held as a plain View, so any view class carrying v_list_overlay in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View vListOverlay;

  @NonNull
  public final WaveView vWave;

  @NonNull
  public final FrameLayout vgHeader;

  private LiRegisteringMorePhotosSlideBinding(@NonNull RelativeLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull RecyclerView rvPhotos,
      @NonNull NKNormalTextView tvInfo, @NonNull NKNormalTextView tvText,
      @NonNull NKBoldTextView tvTitle, @NonNull View vListOverlay, @NonNull WaveView vWave,
      @NonNull FrameLayout vgHeader) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.rvPhotos = rvPhotos;
    this.tvInfo = tvInfo;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vListOverlay = vListOverlay;
    this.vWave = vWave;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiRegisteringMorePhotosSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringMorePhotosSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself; the parent only
    // supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.li_registering_more_photos_slide, parent, false);
    // An attachToParent of true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only when the constructor call is built, so a root that isn't a
   * RelativeLayout throws ClassCastException after all eight lookups have succeeded.
   */
  @NonNull
  public static LiRegisteringMorePhotosSlideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_info;
      NKNormalTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_list_overlay;
      // The generic lookup returns whatever View has this id, with no narrower type to check.
      View vListOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vListOverlay == null) {
        break missingId;
      }

      id = R.id.v_wave;
      WaveView vWave = ViewBindings.findChildViewById(rootView, id);
      if (vWave == null) {
        break missingId;
      }

      id = R.id.vg_header;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      return new LiRegisteringMorePhotosSlideBinding((RelativeLayout) rootView, btAction, rvPhotos,
          tvInfo, tvText, tvTitle, vListOverlay, vWave, vgHeader);
    }
    // For example, if v_wave is absent, the block is left with id equal to R.id.v_wave, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
