/*
 * Binds the li_photo_verification_sheets layout, whose ConstraintLayout root contains a single
 * RecyclerView exposed as photoVerificationSheetsContent. inflate hands the inflated root to bind,
 * which performs one lookup and either returns the instance or throws when that list view is
 * absent.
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

import com.zalrito.R;

public final class LiPhotoVerificationSheetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView photoVerificationSheetsContent;

  private LiPhotoVerificationSheetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView photoVerificationSheetsContent) {
    this.rootView = rootView;
    this.photoVerificationSheetsContent = photoVerificationSheetsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPhotoVerificationSheetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPhotoVerificationSheetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent is done separately by addView, so the inflater itself never adds the
    // root.
    View root = inflater.inflate(R.layout.li_photo_verification_sheets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPhotoVerificationSheetsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, any failure report always names photo_verification_sheets_content, since id
    // is never reassigned.
    missingId: {
      id = R.id.photo_verification_sheets_content;
      RecyclerView photoVerificationSheetsContent = ViewBindings.findChildViewById(rootView, id);
      if (photoVerificationSheetsContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LiPhotoVerificationSheetsBinding((ConstraintLayout) rootView,
          photoVerificationSheetsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
