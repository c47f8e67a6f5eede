/*
 * Binds the li_messages_matches_member layout: a ConstraintLayout root with a name icon, a photo,
 * a name text and a plain view. inflate builds the tree from the layout and passes the root to
 * bind. bind finds the four children by id in a fixed order and returns a binding holding them. At
 * the first absent child it throws instead, so a binding never has a null field.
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
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.v5.FunctionalBoldTextView;

/**
 * Created only by bind through the private constructor; callers read the public final fields
 * directly.
 */
public final class LiMessagesMatchesMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNameIcon;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final FunctionalBoldTextView tvName;

  /**
   * vRing is typed as plain View, so any view class with id v_ring is accepted.
   */
  @NonNull
  public final View vRing;

  private LiMessagesMatchesMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNameIcon, @NonNull RoundedImageView ivPhoto,
      @NonNull FunctionalBoldTextView tvName, @NonNull View vRing) {
    this.rootView = rootView;
    this.ivNameIcon = ivNameIcon;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
    this.vRing = vRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMessagesMatchesMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root's layout_ attributes are not applied and the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMessagesMatchesMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_messages_matches_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMessagesMatchesMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so if iv_name_icon and v_ring are both missing, the error names
      // iv_name_icon.
      id = R.id.iv_name_icon;
      AppCompatImageView ivNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNameIcon == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FunctionalBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_ring;
      View vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different top view throws ClassCastException after
      // all children were found.
      return new LiMessagesMatchesMemberBinding((ConstraintLayout) rootView, ivNameIcon, ivPhoto,
          tvName, vRing);
    }
    // id holds the child that broke out of the block, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
