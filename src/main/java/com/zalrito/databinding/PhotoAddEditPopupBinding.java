/*
 * Binds the photo_add_edit_popup layout, giving typed access to its two buttons, its button row
 * and its FrameLayout root. The inflate overloads inflate the layout and then hand the root to
 * bind. bind checks the children in a fixed order and fails on the first one missing, so every
 * field of a returned binding is set.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;

public final class PhotoAddEditPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btCamera;

  @NonNull
  public final ICBoldButton btPhotos;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final FrameLayout vgRoot;

  private PhotoAddEditPopupBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btCamera,
      @NonNull ICBoldButton btPhotos, @NonNull LinearLayout vgButtons,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btCamera = btCamera;
    this.btPhotos = btPhotos;
    this.vgButtons = vgButtons;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoAddEditPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoAddEditPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when asked; if attachToParent is
    // true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.photo_add_edit_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoAddEditPopupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_camera;
      ICBoldButton btCamera = ViewBindings.findChildViewById(rootView, id);
      if (btCamera == null) {
        break missingId;
      }

      id = R.id.bt_photos;
      ICBoldButton btPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btPhotos == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      // vgRoot is the root cast to FrameLayout, the same object as rootView; a root of another
      // type throws ClassCastException here.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new PhotoAddEditPopupBinding((FrameLayout) rootView, btCamera, btPhotos, vgButtons,
          vgRoot);
    }
    // id holds the last id tried: if bt_camera and bt_photos exist but vg_buttons does not, the
    // message names vg_buttons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
