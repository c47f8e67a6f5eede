/*
 * Binds the li_edit_profile_photos layout to typed references for its two RecyclerViews and four
 * text views, and every one of them is required. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by id once, so callers can use the final fields
 * instead of searching the tree again. The constructor is private, so bind is the only way to
 * create an instance, and it stops at the first child it cannot find, naming that view in the
 * error.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiEditProfilePhotosBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as LinearLayout because bind casts the layout
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExtraPhotos;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final FunctionalRegularTextView tvDuplicatedPhotosLabel;

  @NonNull
  public final FunctionalRegularTextView tvExtraPhotosInfo;

  @NonNull
  public final FunctionalBoldTextView tvPhotosCountNotice;

  @NonNull
  public final FunctionalRegularTextView tvPhotosInfo;

  private LiEditProfilePhotosBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExtraPhotos, @NonNull RecyclerView rvPhotos,
      @NonNull FunctionalRegularTextView tvDuplicatedPhotosLabel,
      @NonNull FunctionalRegularTextView tvExtraPhotosInfo,
      @NonNull FunctionalBoldTextView tvPhotosCountNotice,
      @NonNull FunctionalRegularTextView tvPhotosInfo) {
    this.rootView = rootView;
    this.rvExtraPhotos = rvExtraPhotos;
    this.rvPhotos = rvPhotos;
    this.tvDuplicatedPhotosLabel = tvDuplicatedPhotosLabel;
    this.tvExtraPhotosInfo = tvExtraPhotosInfo;
    this.tvPhotosCountNotice = tvPhotosCountNotice;
    this.tvPhotosInfo = tvPhotosInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container;
   * the caller attaches the view later.
   */
  @NonNull
  public static LiEditProfilePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, or addView below throws.
   */
  @NonNull
  public static LiEditProfilePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is always false here and done by hand below, so the root, not the parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.li_edit_profile_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfilePhotosBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and a break leaves id holding the lookup that failed. For
    // example, if rv_extra_photos is found but rv_photos is not, the error names rv_photos and the
    // later ids are never checked.
    missingId: {
      id = R.id.rv_extra_photos;
      RecyclerView rvExtraPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvExtraPhotos == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_duplicated_photos_label;
      FunctionalRegularTextView tvDuplicatedPhotosLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicatedPhotosLabel == null) {
        break missingId;
      }

      id = R.id.tv_extra_photos_info;
      FunctionalRegularTextView tvExtraPhotosInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraPhotosInfo == null) {
        break missingId;
      }

      id = R.id.tv_photos_count_notice;
      FunctionalBoldTextView tvPhotosCountNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosCountNotice == null) {
        break missingId;
      }

      id = R.id.tv_photos_info;
      FunctionalRegularTextView tvPhotosInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, not a missing-view error.
      return new LiEditProfilePhotosBinding((LinearLayout) rootView, rvExtraPhotos, rvPhotos,
          tvDuplicatedPhotosLabel, tvExtraPhotosInfo, tvPhotosCountNotice, tvPhotosInfo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
