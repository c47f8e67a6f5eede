/*
 * Binds the li_likes_large_grid layout: a ConstraintLayout root with a like button, a RecyclerView
 * of photos with a PageIndicator, name, job and message text views and a LinearLayout button
 * panel. inflate hands the new tree to bind, which resolves seven children by id in a fixed order
 * and throws naming the first one missing, so a returned binding has every field set. The
 * RecyclerView and the PageIndicator are only exposed here; this class sets no adapter and does
 * not attach the indicator.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiLikesLargeGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibLikeButton;

  /**
   * The page indicator looked up by pi_photos; bind does not connect it to rvPhotos.
   */
  @NonNull
  public final PageIndicator piPhotos;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final FunctionalRegularTextView tvJob;

  @NonNull
  public final FunctionalRegularTextView tvMessage;

  @NonNull
  public final FunctionalBoldTextView tvName;

  /**
   * The same object as the root, obtained by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  @NonNull
  public final LinearLayout vgWallButtonPanel;

  private LiLikesLargeGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibLikeButton, @NonNull PageIndicator piPhotos,
      @NonNull RecyclerView rvPhotos, @NonNull FunctionalRegularTextView tvJob,
      @NonNull FunctionalRegularTextView tvMessage, @NonNull FunctionalBoldTextView tvName,
      @NonNull ConstraintLayout vgRoot, @NonNull LinearLayout vgWallButtonPanel) {
    this.rootView = rootView;
    this.ibLikeButton = ibLikeButton;
    this.piPhotos = piPhotos;
    this.rvPhotos = rvPhotos;
    this.tvJob = tvJob;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.vgRoot = vgRoot;
    this.vgWallButtonPanel = vgWallButtonPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiLikesLargeGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiLikesLargeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root itself, which bind requires; any
    // attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.li_likes_large_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiLikesLargeGridBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception can name the one that failed; if the photos
    // RecyclerView is absent, id is R.id.rv_photos when the block exits and the message names
    // rv_photos.
    int id;
    missingId: {
      id = R.id.ib_like_button;
      AppCompatImageButton ibLikeButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibLikeButton == null) {
        break missingId;
      }

      id = R.id.pi_photos;
      // The cast throws ClassCastException if the view under pi_photos is not a PageIndicator.
      PageIndicator piPhotos = (PageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (piPhotos == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_job;
      FunctionalRegularTextView tvJob =
          (FunctionalRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FunctionalRegularTextView tvMessage =
          (FunctionalRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FunctionalBoldTextView tvName =
          (FunctionalBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root does not touch id, and the panel lookup below sets id again before it can
      // fail, so the error message still names the right view.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      id = R.id.vg_wall_button_panel;
      LinearLayout vgWallButtonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgWallButtonPanel == null) {
        break missingId;
      }

      return new LiLikesLargeGridBinding((ConstraintLayout) rootView, ibLikeButton, piPhotos,
          rvPhotos, tvJob, tvMessage, tvName, vgRoot, vgWallButtonPanel);
    }
    // Reached only by a break; converts the failing numeric id into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
