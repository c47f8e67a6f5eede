/*
 * Binds a screen layout with a toolbar holding a back button, a badge and two titles, a status bar
 * view and a content frame. inflate creates the layout, optionally adds it to a parent, then
 * delegates to bind. bind looks up each of the seven required children in a fixed order and fails
 * fast on the first missing id, so a built instance has every field set. The root must be a
 * ConstraintLayout for the final cast to succeed.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final FunctionalRegularTextView tvActivityBadge;

  @NonNull
  public final FunctionalBoldTextView tvActivitySmallTitle;

  @NonNull
  public final BiggerTitleTextView tvActivityTitle;

  /**
   * Typed as plain View, so any view class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View vStatusbar;

  /**
   * The frame that sits apart from the toolbar views; it is a child found by id, unlike the root.
   */
  @NonNull
  public final FrameLayout vgActivity;

  @NonNull
  public final LinearLayout vgActivityToolbar;

  private FrActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton ibBack,
      @NonNull FunctionalRegularTextView tvActivityBadge,
      @NonNull FunctionalBoldTextView tvActivitySmallTitle,
      @NonNull BiggerTitleTextView tvActivityTitle, @NonNull View vStatusbar,
      @NonNull FrameLayout vgActivity, @NonNull LinearLayout vgActivityToolbar) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.tvActivityBadge = tvActivityBadge;
    this.tvActivitySmallTitle = tvActivitySmallTitle;
    this.tvActivityTitle = tvActivityTitle;
    this.vStatusbar = vStatusbar;
    this.vgActivity = vgActivity;
    this.vgActivityToolbar = vgActivityToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; the parent, if any, is only used to create
    // correct layout params.
    View root = inflater.inflate(R.layout.fr_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; changing the order changes which id is reported when several
      // views are absent.
      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tv_activity_badge;
      FunctionalRegularTextView tvActivityBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBadge == null) {
        break missingId;
      }

      id = R.id.tv_activity_small_title;
      FunctionalBoldTextView tvActivitySmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySmallTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      BiggerTitleTextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_activity;
      FrameLayout vgActivity = ViewBindings.findChildViewById(rootView, id);
      if (vgActivity == null) {
        break missingId;
      }

      id = R.id.vg_activity_toolbar;
      LinearLayout vgActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgActivityToolbar == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-id error.
      return new FrActivityBinding((ConstraintLayout) rootView, ibBack, tvActivityBadge,
          tvActivitySmallTitle, tvActivityTitle, vStatusbar, vgActivity, vgActivityToolbar);
    }
    // Turns the numeric id of the first failed lookup back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
