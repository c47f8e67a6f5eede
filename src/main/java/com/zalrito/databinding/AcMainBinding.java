/*
 * Wraps the views of the ac_main layout in typed fields so callers need no lookups of their own.
 * Both inflate overloads end in bind, which can also be called on a tree inflated elsewhere. bind
 * fails fast with a NullPointerException naming the first required child it cannot find.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class AcMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the same FrameLayout object as rootView, because bind casts the root itself rather than
   * searching for it.
   */
  @NonNull
  public final FrameLayout vgRoot;

  @NonNull
  public final RelativeLayout vgWallOverlay;

  private AcMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout vgRoot, @NonNull RelativeLayout vgWallOverlay) {
    this.rootView = rootView;
    this.container = container;
    this.vgRoot = vgRoot;
    this.vgWallOverlay = vgWallOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.ac_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // A break skips the return and leaves id at the failed lookup; if container is found but
    // vg_wall_overlay is not, the message names vg_wall_overlay.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException, after container has
      // already been found.
      FrameLayout vgRoot = (FrameLayout) rootView;

      id = R.id.vg_wall_overlay;
      RelativeLayout vgWallOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vgWallOverlay == null) {
        break missingId;
      }

      return new AcMainBinding((FrameLayout) rootView, container, vgRoot, vgWallOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
