/*
 * Wraps the fr_registering_slider layout, whose root is a LinearLayout, in typed fields for four
 * of its child views. inflate passes the inflated root to bind. bind finds the views by id in
 * order and throws at the first one that is absent, naming its id.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class FrRegisteringSliderBinding implements ViewBinding {
  /**
   * bind fills this by casting the given view to LinearLayout; no public field repeats it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar slidesProgress;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Declared as View, so bind accepts any view class with id vg_overlay.
   */
  @NonNull
  public final View vgOverlay;

  /**
   * This LinearLayout is found below the root, so it is not the root itself, even though both have
   * that type.
   */
  @NonNull
  public final LinearLayout vgSlides;

  private FrRegisteringSliderBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar slidesProgress, @NonNull FrameLayout toolbar, @NonNull View vgOverlay,
      @NonNull LinearLayout vgSlides) {
    this.rootView = rootView;
    this.slidesProgress = slidesProgress;
    this.toolbar = toolbar;
    this.vgOverlay = vgOverlay;
    this.vgSlides = vgSlides;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrRegisteringSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrRegisteringSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root. Adding it to parent is done
    // separately, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fr_registering_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrRegisteringSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id changes before each lookup, so after a break it holds the missing view's id. If only
    // toolbar is absent, slides_progress passes and the message names toolbar.
    missingId: {
      id = R.id.slides_progress;
      ProgressBar slidesProgress = ViewBindings.findChildViewById(rootView, id);
      if (slidesProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vg_overlay;
      View vgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vgOverlay == null) {
        break missingId;
      }

      id = R.id.vg_slides;
      LinearLayout vgSlides = ViewBindings.findChildViewById(rootView, id);
      if (vgSlides == null) {
        break missingId;
      }

      // The cast runs after all four lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FrRegisteringSliderBinding((LinearLayout) rootView, slidesProgress, toolbar,
          vgOverlay, vgSlides);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
