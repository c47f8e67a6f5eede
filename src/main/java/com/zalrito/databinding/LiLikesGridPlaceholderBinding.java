/*
 * Binds the li_likes_grid_placeholder layout: a ConstraintLayout root with a title, a body text
 * and an untyped view vSize. bind finds the three children by id in order and throws naming the
 * first missing one. The root is exposed both through getRoot() and as the public vgRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiLikesGridPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionalRegularTextView tvText;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  /**
   * Typed as a plain View, so bind does no cast and accepts any widget with the id v_size.
   */
  @NonNull
  public final View vSize;

  @NonNull
  public final ConstraintLayout vgRoot;

  private LiLikesGridPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionalRegularTextView tvText, @NonNull BiggerTitleTextView tvTitle,
      @NonNull View vSize, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vSize = vSize;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiLikesGridPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is inflated detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiLikesGridPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the value passed to bind; a true
    // attachToParent then calls addView and requires parent to be non-null.
    View root = inflater.inflate(R.layout.li_likes_grid_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiLikesGridPlaceholderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the missing view's id here; with tv_text and
    // tv_title found but v_size absent, the message names v_size.
    int id;
    missingId: {
      id = R.id.tv_text;
      FunctionalRegularTextView tvText =
          (FunctionalRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = (BiggerTitleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_size;
      // No cast because the field is a plain View; only a missing view can fail this lookup.
      View vSize = ViewBindings.findChildViewById(rootView, id);
      if (vSize == null) {
        break missingId;
      }

      // The root is cast rather than found, so it needs no null check; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new LiLikesGridPlaceholderBinding((ConstraintLayout) rootView, tvText, tvTitle, vSize,
          vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
