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
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;

/**
 * Binds the fr_photo_tips layout, whose root is a LinearLayout holding an action button, a
 * RecyclerView and a title text. inflate builds the tree and hands the root to bind. bind finds
 * the three children by ID and wraps them in an immutable holder. A missing child ends binding
 * with a NullPointerException that names it.
 */
public final class FrPhotoTipsBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike the other bindings here; getRoot returns this narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RecyclerView photoHintsRecyclerView;

  @NonNull
  public final BiggerTitleTextView toolbarLabel;

  /**
   * Private; only bind creates instances, and only after every child has been found.
   */
  private FrPhotoTipsBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull RecyclerView photoHintsRecyclerView, @NonNull BiggerTitleTextView toolbarLabel) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.photoHintsRecyclerView = photoHintsRecyclerView;
    this.toolbarLabel = toolbarLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPhotoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPhotoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the separate addView keeps the layout root as the
    // returned view, and it throws if the parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fr_photo_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPhotoTipsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // Checked in order: if bt_action is found but photoHintsRecyclerView is not, the exception
    // names photoHintsRecyclerView and toolbarLabel is not searched.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.photoHintsRecyclerView;
      RecyclerView photoHintsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoHintsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLabel;
      BiggerTitleTextView toolbarLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // succeed.
      return new FrPhotoTipsBinding((LinearLayout) rootView, btAction, photoHintsRecyclerView,
          toolbarLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
