/*
 * Binds the layout_chat_photo_gallery layout's page indicator and photo RecyclerView to typed
 * fields, with the root ConstraintLayout kept under two names. inflate creates the tree and passes
 * its root to bind. bind looks up pi_photos and then rv_photos, and the first one missing ends the
 * lookup with a NullPointerException. After both are found, the root is cast and the private
 * constructor stores the fields.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;

/**
 * This class contains a convenient reference to all Views in the View hierarchy by ID.
 */
public final class LayoutChatPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicator piPhotos;

  @NonNull
  public final RecyclerView rvPhotos;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout vgChatPhotoGallery;

  private LayoutChatPhotoGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicator piPhotos, @NonNull RecyclerView rvPhotos,
      @NonNull ConstraintLayout vgChatPhotoGallery) {
    this.rootView = rootView;
    this.piPhotos = piPhotos;
    this.rvPhotos = rvPhotos;
    this.vgChatPhotoGallery = vgChatPhotoGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment is a separate step so bind sees the
    // same root either way.
    View root = inflater.inflate(R.layout.layout_chat_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPhotoGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search so a break names the view that failed. If pi_photos is
      // missing, rv_photos is never checked.
      id = R.id.pi_photos;
      PageIndicator piPhotos = ViewBindings.findChildViewById(rootView, id);
      if (piPhotos == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      // Needs no lookup because it is the root. A root of another type throws ClassCastException
      // here rather than the missing-view exception.
      ConstraintLayout vgChatPhotoGallery = (ConstraintLayout) rootView;

      return new LayoutChatPhotoGalleryBinding((ConstraintLayout) rootView, piPhotos, rvPhotos,
          vgChatPhotoGallery);
    }
    // Only reached through a break; getResourceName yields a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
