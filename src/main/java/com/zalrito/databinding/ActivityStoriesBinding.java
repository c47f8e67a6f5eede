/*
 * Binds the activity_stories layout, whose root is itself a HaulerView, to typed fields for a
 * close button, two progress bars, a RecyclerView, three plain click-area views and an indicator
 * row. inflate creates the tree and hands its root to bind. bind first casts the root, then looks
 * up each child in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. The haulerView field and getRoot return the same object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.futured.hauler.HaulerView;

import com.zalrito.R;

public final class ActivityStoriesBinding implements ViewBinding {
  /**
   * Top-level view, also exposed as haulerView; both come from the single cast of the root passed
   * to bind.
   */
  @NonNull
  private final HaulerView rootView;

  @NonNull
  public final HaulerView haulerView;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final RecyclerView rvStories;

  /**
   * Typed as plain View, so callers get only the base View API here; the left and right areas
   * below are the same.
   */
  @NonNull
  public final View vCenterClickArea;

  @NonNull
  public final View vLeftClickArea;

  @NonNull
  public final View vRightClickArea;

  @NonNull
  public final LinearLayout vgStoriesIndicator;

  private ActivityStoriesBinding(@NonNull HaulerView rootView, @NonNull HaulerView haulerView,
      @NonNull AppCompatImageButton ibClose, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar3, @NonNull RecyclerView rvStories,
      @NonNull View vCenterClickArea, @NonNull View vLeftClickArea, @NonNull View vRightClickArea,
      @NonNull LinearLayout vgStoriesIndicator) {
    this.rootView = rootView;
    this.haulerView = haulerView;
    this.ibClose = ibClose;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.rvStories = rvStories;
    this.vCenterClickArea = vCenterClickArea;
    this.vLeftClickArea = vLeftClickArea;
    this.vRightClickArea = vRightClickArea;
    this.vgStoriesIndicator = vgStoriesIndicator;
  }

  @Override
  @NonNull
  public HaulerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails at once with a ClassCastException
    // rather than with the missing-ID message. No lookup is done for the root's own ID.
    HaulerView haulerView = (HaulerView) rootView;
    int id;
    // On any null lookup the break leaves id set to that child's ID. For example, if ib_close and
    // both progress bars are found but rv_stories is not, the error reports rv_stories and the
    // remaining lookups never run.
    missingId: {
      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.rv_stories;
      RecyclerView rvStories = ViewBindings.findChildViewById(rootView, id);
      if (rvStories == null) {
        break missingId;
      }

      id = R.id.v_center_click_area;
      View vCenterClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vCenterClickArea == null) {
        break missingId;
      }

      id = R.id.v_left_click_area;
      View vLeftClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vLeftClickArea == null) {
        break missingId;
      }

      id = R.id.v_right_click_area;
      View vRightClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vRightClickArea == null) {
        break missingId;
      }

      id = R.id.vg_stories_indicator;
      LinearLayout vgStoriesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vgStoriesIndicator == null) {
        break missingId;
      }

      return new ActivityStoriesBinding((HaulerView) rootView, haulerView, ibClose, progressBar2,
          progressBar3, rvStories, vCenterClickArea, vLeftClickArea, vRightClickArea,
          vgStoriesIndicator);
    }
    // Converts the failed ID into its resource name for the error message. It is skipped once all
    // eight lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
