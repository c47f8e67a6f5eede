/*
 * Gives typed access to the photo intro registration slide, including a nested header binding.
 * bind finds the header view first and binds it with the header binding's own bind, then finds
 * seven more children. Everything is passed to the private constructor. Any inner failure in the
 * header aborts this bind before the remaining children are checked.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;

public final class LiRegisteringPhotoIntroSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View; its getRoot returns the header view, and its fields give
   * the title, wave and header views.
   */
  @NonNull
  public final LiRegisteringPhotoIntroSlideHeaderBinding headerView;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ConstraintLayout photoPickerContainer;

  /**
   * Typed as a platform TextView, so the lookup accepts any TextView subclass.
   */
  @NonNull
  public final TextView photoPickerLabel;

  @NonNull
  public final ICBoldButton photoTipsBtn;

  @NonNull
  public final RecyclerView rvHints;

  @NonNull
  public final NKBoldTextView tvToolbar;

  private LiRegisteringPhotoIntroSlideBinding(@NonNull FrameLayout rootView,
      @NonNull LiRegisteringPhotoIntroSlideHeaderBinding headerView,
      @NonNull RecyclerView optionsRecyclerView, @NonNull ProgressBar pbLoading,
      @NonNull ConstraintLayout photoPickerContainer, @NonNull TextView photoPickerLabel,
      @NonNull ICBoldButton photoTipsBtn, @NonNull RecyclerView rvHints,
      @NonNull NKBoldTextView tvToolbar) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.optionsRecyclerView = optionsRecyclerView;
    this.pbLoading = pbLoading;
    this.photoPickerContainer = photoPickerContainer;
    this.photoPickerLabel = photoPickerLabel;
    this.photoTipsBtn = photoTipsBtn;
    this.rvHints = rvHints;
    this.tvToolbar = tvToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiRegisteringPhotoIntroSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringPhotoIntroSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.li_registering_photo_intro_slide, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root, because the constructor call casts it. Errors can come from two
   * places: a missing child of this layout gives the message below, while a missing child inside
   * the header comes from the nested bind.
   */
  @NonNull
  public static LiRegisteringPhotoIntroSlideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.headerView;
      // Looked up as a plain View because it is handed, untyped, to the nested binding.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs the header binding's own bind on this child; if tv_title or v_wave is missing there,
      // that method throws its own NullPointerException, and the header root must be a FrameLayout
      // for its cast.
      LiRegisteringPhotoIntroSlideHeaderBinding binding_headerView = LiRegisteringPhotoIntroSlideHeaderBinding.bind(headerView);

      id = R.id.optionsRecyclerView;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.photoPickerContainer;
      ConstraintLayout photoPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoPickerContainer == null) {
        break missingId;
      }

      id = R.id.photoPickerLabel;
      TextView photoPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (photoPickerLabel == null) {
        break missingId;
      }

      id = R.id.photoTipsBtn;
      ICBoldButton photoTipsBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoTipsBtn == null) {
        break missingId;
      }

      id = R.id.rv_hints;
      RecyclerView rvHints = ViewBindings.findChildViewById(rootView, id);
      if (rvHints == null) {
        break missingId;
      }

      id = R.id.tv_toolbar;
      NKBoldTextView tvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbar == null) {
        break missingId;
      }

      // Reached only after the header and all seven direct children were found; the header is
      // stored as its binding object.
      return new LiRegisteringPhotoIntroSlideBinding((FrameLayout) rootView, binding_headerView,
          optionsRecyclerView, pbLoading, photoPickerContainer, photoPickerLabel, photoTipsBtn,
          rvHints, tvToolbar);
    }
    // id names the last child of this layout that was tried, never a view inside the header,
    // because header failures throw earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
