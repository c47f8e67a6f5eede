/*
 * Binds the fr_photo_prompt layout: two buttons, an icon and a title text in a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind. bind finds four children by ID and
 * stores them, along with the root, in an immutable holder. The root is kept twice, behind getRoot
 * and as the public vgContent field. The first missing child causes a NullPointerException naming
 * its resource.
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
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrPhotoPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final FunctionalRegularTextView tvTitle;

  /**
   * Not found by ID: bind assigns the cast root here, so it is always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * Private; bind calls it only after all four lookups succeed, so no field is null.
   */
  private FrPhotoPromptBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btPrimary,
      @NonNull ICBoldButton btSecondary, @NonNull AppCompatImageView ivIcon,
      @NonNull FunctionalRegularTextView tvTitle, @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPhotoPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPhotoPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the returned view is the layout root.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fr_photo_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPhotoPromptBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // The four IDs are checked in order, and the first null exits. If bt_primary is found but
    // bt_secondary is not, the message names bt_secondary, and iv_icon and tv_title are never
    // searched.
    missingId: {
      id = R.id.bt_primary;
      ICBoldButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      ICBoldButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself cannot be found by findChildViewById, which searches only children, so it
      // is cast here. A non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new FrPhotoPromptBinding((ConstraintLayout) rootView, btPrimary, btSecondary, ivIcon,
          tvTitle, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
