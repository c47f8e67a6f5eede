/*
 * Binds the welcome intro page layout, giving typed access to its action button, background image
 * and title on a ConstraintLayout root. The inflate overloads expand the layout and call bind.
 * bind looks up the three children in order and builds the holder only when all are present.
 * Otherwise it throws an exception naming the first missing id.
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

public final class FrWelcomeIntroItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  private FrWelcomeIntroItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull AppCompatImageView ivBackground,
      @NonNull BiggerTitleTextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivBackground = ivBackground;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWelcomeIntroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWelcomeIntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added to the parent afterwards only on request,
    // so bind sees the layout root itself. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fr_welcome_intro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWelcomeIntroItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported. With iv_background and tv_title both
    // absent, the exception names iv_background.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all three lookups returned non-null views. The cast requires the root to be
      // a ConstraintLayout.
      return new FrWelcomeIntroItemBinding((ConstraintLayout) rootView, btAction, ivBackground,
          tvTitle);
    }
    // Turns the stored numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
