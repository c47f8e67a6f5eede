/*
 * Binds the new-card item layout, rooted at a ConstraintLayout, to typed references for a photo,
 * three text views and two plain views. inflate creates the tree from
 * R.layout.li_discovering_widget_new_card_item and passes it to bind. bind resolves six ids in a
 * fixed order and either builds the binding or throws for the first id it cannot find. Every field
 * is final and set once by the private constructor.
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
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalLightTextView;

public final class LiDiscoveringWidgetNewCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final FunctionalLightTextView tvDate;

  @NonNull
  public final FunctionalLightTextView tvDescription;

  @NonNull
  public final FunctionalBoldTextView tvName;

  /**
   * Typed only as View, so callers get no widget-specific methods on it, yet bind still requires
   * it to exist.
   */
  @NonNull
  public final View vGradient;

  /**
   * Looked up by R.id.v_margin, unlike the camelCase ids around it; each spelling must match the
   * layout exactly as written.
   */
  @NonNull
  public final View vMargin;

  private LiDiscoveringWidgetNewCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPhoto, @NonNull FunctionalLightTextView tvDate,
      @NonNull FunctionalLightTextView tvDescription, @NonNull FunctionalBoldTextView tvName,
      @NonNull View vGradient, @NonNull View vMargin) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.vGradient = vGradient;
    this.vMargin = vMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoveringWidgetNewCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringWidgetNewCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below does it instead and
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.li_discovering_widget_new_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringWidgetNewCardItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The six lookups run in the order ivPhoto, tvDate, tvDescription, tvName, vGradient,
    // v_margin, so a layout lacking both vGradient and v_margin reports only vGradient.
    missingId: {
      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvDate;
      FunctionalLightTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      FunctionalLightTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      FunctionalBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vGradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.v_margin;
      View vMargin = ViewBindings.findChildViewById(rootView, id);
      if (vMargin == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new LiDiscoveringWidgetNewCardItemBinding((ConstraintLayout) rootView, ivPhoto, tvDate,
          tvDescription, tvName, vGradient, vMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
