/*
 * Gives typed access to the seven views of the fragment_network_update layout. An inflate method
 * builds the tree and hands its root to bind. bind looks each view up by id in field order and
 * builds the binding only when every one is found; otherwise it throws with the resource name of
 * the first missing id.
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
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.RedactionBoldTextView;

public final class FragmentNetworkUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  /**
   * The two Guideline references are bound like any other view, so both ids must exist in the
   * layout even though guidelines only position their siblings.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final RedactionBoldTextView tvDescription;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  @NonNull
  public final View vRing;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private FragmentNetworkUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull AppCompatImageView ivPhoto, @NonNull RedactionBoldTextView tvDescription,
      @NonNull BiggerTitleTextView tvTitle, @NonNull View vRing) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.ivPhoto = ivPhoto;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vRing = vRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller places getRoot() itself.
   */
  @NonNull
  public static FragmentNetworkUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root rather than parent, which bind needs;
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_network_update, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    // For example, if iv_photo is missing, the block is left at that check, and the later
    // tv_description, tv_title and v_ring lookups never run.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_description;
      RedactionBoldTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_ring;
      View vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentNetworkUpdateBinding((ConstraintLayout) rootView, btAction, guideline5,
          guideline6, ivPhoto, tvDescription, tvTitle, vRing);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
