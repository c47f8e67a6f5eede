/*
 * Binds the right-pointing scalable tooltip, a LinearLayout that holds one text view, to typed
 * references. Inflation goes through inflate, which passes the root to bind; bind finds the text
 * view by ID and throws naming that ID if it is absent, otherwise wrapping root and text in the
 * holder.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.SFNormalTextView;

public final class LayoutScallableTooltipRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SFNormalTextView tvScallableTooltipText;

  /**
   * Refers to the same LinearLayout as rootView; the layout's root carries this ID name, so no
   * child lookup is made for it.
   */
  @NonNull
  public final LinearLayout vgScallableTooltipRight;

  private LayoutScallableTooltipRightBinding(@NonNull LinearLayout rootView,
      @NonNull SFNormalTextView tvScallableTooltipText,
      @NonNull LinearLayout vgScallableTooltipRight) {
    this.rootView = rootView;
    this.tvScallableTooltipText = tvScallableTooltipText;
    this.vgScallableTooltipRight = vgScallableTooltipRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScallableTooltipRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScallableTooltipRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes layout params; the optional addView below then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_scallable_tooltip_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScallableTooltipRightBinding bind(@NonNull View rootView) {
    int id;
    // On a missing tv_scallable_tooltip_text, control leaves the block with id set to that ID for
    // the error message.
    missingId: {
      id = R.id.tv_scallable_tooltip_text;
      SFNormalTextView tvScallableTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tvScallableTooltipText == null) {
        break missingId;
      }

      // A root of any other type than LinearLayout throws ClassCastException here.
      LinearLayout vgScallableTooltipRight = (LinearLayout) rootView;

      return new LayoutScallableTooltipRightBinding((LinearLayout) rootView,
          tvScallableTooltipText, vgScallableTooltipRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
