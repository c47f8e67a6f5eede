/*
 * Binds the camera connection layout, exposing a texture view for the camera image and an overlay
 * view drawn above it on a RelativeLayout root. inflate expands the layout and hands its root to
 * bind. bind requires both children and throws, naming the first missing id, if either is absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.components.faceverification.OverlayView;
import com.zalrito.guestlist.camera.AutoFitTextureView;

public final class FragmentCameraConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitTextureView texture;

  @NonNull
  public final OverlayView trackingOverlay;

  private FragmentCameraConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitTextureView texture, @NonNull OverlayView trackingOverlay) {
    this.rootView = rootView;
    this.texture = texture;
    this.trackingOverlay = trackingOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root manually when asked, so the value passed to bind is the
    // layout root, never the parent. A parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // texture is checked before tracking_overlay. When both are missing, id still holds the
    // texture id at the break, and that id is reported.
    missingId: {
      id = R.id.texture;
      AutoFitTextureView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.tracking_overlay;
      OverlayView trackingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (trackingOverlay == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type.
      return new FragmentCameraConnectionBinding((RelativeLayout) rootView, texture,
          trackingOverlay);
    }
    // Only a break reaches this line. The id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
