/*
 * Binds a welcome info card: an action button, a picture and a title inside a ConstraintLayout
 * root. Both inflate overloads end in bind; the three-argument one inflates without attaching and
 * adds the root to the parent itself when attachToParent is true. bind looks up bt_action,
 * iv_picture and tv_title in that order and throws on the first one absent, naming it by resource
 * name.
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
import com.zalrito.widget.v5.BiggerTitleTextView;

public final class LiWelcomeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  private LiWelcomeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull AppCompatImageView ivPicture, @NonNull BiggerTitleTextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivPicture = ivPicture;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWelcomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWelcomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned View as this layout's root, which bind needs for its
    // lookups and its cast.
    View root = inflater.inflate(R.layout.li_welcome_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWelcomeInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast needs a ConstraintLayout root.
      return new LiWelcomeInfoBinding((ConstraintLayout) rootView, btAction, ivPicture, tvTitle);
    }
    // Reached only through a break, so id is the resource that was missing. A layout lacking both
    // iv_picture and tv_title reports iv_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
