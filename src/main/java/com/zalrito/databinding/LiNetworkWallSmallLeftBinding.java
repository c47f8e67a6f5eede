/*
 * Gives typed access to the views of the li_network_wall_small_left layout, whose root is a
 * ConstraintLayout holding a guideline, two images, a label, a name and the vRing view. Both
 * inflate overloads end in bind, which resolves each child by id and either returns a fully
 * populated instance or throws, so a constructed object has no null fields.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiNetworkWallSmallLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineV;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivPicture2;

  @NonNull
  public final FunctionalRegularTextView tvLabel;

  @NonNull
  public final BiggerTitleTextView tvName;

  @NonNull
  public final View vRing;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private LiNetworkWallSmallLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineV, @NonNull AppCompatImageView ivPicture,
      @NonNull AppCompatImageView ivPicture2, @NonNull FunctionalRegularTextView tvLabel,
      @NonNull BiggerTitleTextView tvName, @NonNull View vRing) {
    this.rootView = rootView;
    this.guidelineV = guidelineV;
    this.ivPicture = ivPicture;
    this.ivPicture2 = ivPicture2;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.vRing = vRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiNetworkWallSmallLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiNetworkWallSmallLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout params of the parent's
    // type; attaching stays false here and is done by the addView below when requested.
    View root = inflater.inflate(R.layout.li_network_wall_small_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiNetworkWallSmallLeftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss: if guideline_v and iv_picture resolve
    // but iv_picture2 does not, the block breaks with id set to R.id.iv_picture2, and the
    // remaining three ids are never checked.
    missingId: {
      id = R.id.guideline_v;
      Guideline guidelineV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_picture2;
      AppCompatImageView ivPicture2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture2 == null) {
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

      id = R.id.v_ring;
      View vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new LiNetworkWallSmallLeftBinding((ConstraintLayout) rootView, guidelineV, ivPicture,
          ivPicture2, tvLabel, tvName, vRing);
    }
    // Reached only by a break; the numeric id is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
