/*
 * Wraps the views of the li_member_event_add layout. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up the photo and the text view by id and returns a
 * binding that holds direct references to them. If either is absent, it throws instead, naming the
 * first missing id. The root also serves as vgAddEvent, so two fields point at one
 * ScaleAnimatedFrameLayout.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.view.ScaleAnimatedFrameLayout;
import com.zalrito.widget.v5.FunctionalExtraBoldTextView;

/**
 * Instances come only from the private constructor called in bind, so every field is non-null once
 * a binding exists.
 */
public final class LiMemberEventAddBinding implements ViewBinding {
  @NonNull
  private final ScaleAnimatedFrameLayout rootView;

  @NonNull
  public final RoundedImageView ivEventPhoto;

  @NonNull
  public final FunctionalExtraBoldTextView tvAdd;

  @NonNull
  public final ScaleAnimatedFrameLayout vgAddEvent;

  private LiMemberEventAddBinding(@NonNull ScaleAnimatedFrameLayout rootView,
      @NonNull RoundedImageView ivEventPhoto, @NonNull FunctionalExtraBoldTextView tvAdd,
      @NonNull ScaleAnimatedFrameLayout vgAddEvent) {
    this.rootView = rootView;
    this.ivEventPhoto = ivEventPhoto;
    this.tvAdd = tvAdd;
    this.vgAddEvent = vgAddEvent;
  }

  @Override
  @NonNull
  public ScaleAnimatedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMemberEventAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params, and
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMemberEventAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attaching
    // is done by hand below, so the root view itself is returned rather than the parent.
    View root = inflater.inflate(R.layout.li_member_event_add, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMemberEventAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_event_photo;
      RoundedImageView ivEventPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEventPhoto == null) {
        break missingId;
      }

      id = R.id.tv_add;
      FunctionalExtraBoldTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // No lookup is needed here: vgAddEvent is the root itself, so a root of any other class
      // fails this cast with ClassCastException.
      ScaleAnimatedFrameLayout vgAddEvent = (ScaleAnimatedFrameLayout) rootView;

      return new LiMemberEventAddBinding((ScaleAnimatedFrameLayout) rootView, ivEventPhoto, tvAdd,
          vgAddEvent);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing tv_add gives a name ending in id/tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
