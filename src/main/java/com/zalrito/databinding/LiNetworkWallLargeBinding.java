/*
 * Binds li_network_wall_large, a ConstraintLayout root with an image, two text views and a plain
 * View. inflate passes the new tree to bind. bind checks iv_picture, tv_label, tv_name and v_space
 * in that order and throws a NullPointerException naming the first one absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiNetworkWallLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final FunctionalRegularTextView tvLabel;

  @NonNull
  public final BiggerTitleTextView tvName;

  /**
   * Typed as plain View; only its presence is checked in bind.
   */
  @NonNull
  public final View vSpace;

  /**
   * Only bind constructs instances, once all four children are found.
   */
  private LiNetworkWallLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPicture, @NonNull FunctionalRegularTextView tvLabel,
      @NonNull BiggerTitleTextView tvName, @NonNull View vSpace) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiNetworkWallLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiNetworkWallLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching. When attachToParent is true it is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.li_network_wall_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiNetworkWallLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view to report it below.
    int id;
    missingId: {
      id = R.id.iv_picture;
      // The result is cast to AppCompatImageView on assignment, so a child of another class with
      // this ID throws ClassCastException.
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_label;
      FunctionalRegularTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BiggerTitleTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only after all four lookups pass. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LiNetworkWallLargeBinding((ConstraintLayout) rootView, ivPicture, tvLabel, tvName,
          vSpace);
    }
    // For example, if only v_space is missing, the three earlier lookups pass and id holds
    // R.id.v_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
