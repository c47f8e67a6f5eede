/*
 * Binds the city registration slide: a header with a wave view and title, a search field, a
 * content list and an action area with a button. The inflate methods build the tree and pass it to
 * bind. bind looks up seven children plus the root in field order and fails on the first one
 * absent. All references are final, so a binding belongs to one inflated tree for its lifetime.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.WaveView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalEditText;

public final class LiRegisteringCitySlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final NKNormalEditText etSearch;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final WaveView vWave;

  @NonNull
  public final FrameLayout vgAction;

  @NonNull
  public final FrameLayout vgHeader;

  /**
   * The same object as rootView, exposed under the layout's own id name.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  @NonNull
  public final FrameLayout vgSearch;

  private LiRegisteringCitySlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull NKNormalEditText etSearch,
      @NonNull RecyclerView rvContent, @NonNull NKBoldTextView tvTitle, @NonNull WaveView vWave,
      @NonNull FrameLayout vgAction, @NonNull FrameLayout vgHeader,
      @NonNull ConstraintLayout vgRoot, @NonNull FrameLayout vgSearch) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.etSearch = etSearch;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
    this.vWave = vWave;
    this.vgAction = vgAction;
    this.vgHeader = vgHeader;
    this.vgRoot = vgRoot;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiRegisteringCitySlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringCitySlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent can still supply layout parameters; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.li_registering_city_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiRegisteringCitySlideBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after any break it holds the id that returned null;
    // with both v_wave and vg_search missing, only v_wave is reported, because it is checked
    // first.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.et_search;
      NKNormalEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_wave;
      WaveView vWave = ViewBindings.findChildViewById(rootView, id);
      if (vWave == null) {
        break missingId;
      }

      id = R.id.vg_action;
      FrameLayout vgAction = ViewBindings.findChildViewById(rootView, id);
      if (vgAction == null) {
        break missingId;
      }

      id = R.id.vg_header;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      // This cast runs before the vg_search lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even if vg_search is also missing.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      // vg_search is the last required child; the binding is built only once it is found as well.
      id = R.id.vg_search;
      FrameLayout vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      return new LiRegisteringCitySlideBinding((ConstraintLayout) rootView, btAction, etSearch,
          rvContent, tvTitle, vWave, vgAction, vgHeader, vgRoot, vgSearch);
    }
    // Turns the last searched id into its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
