/*
 * Binds the top-right variant of the scalable tooltip, a LinearLayout with a single text view,
 * using the same field names as the other tooltip bindings. Callers inflate it or pass an existing
 * view to bind, which finds the text view by ID and throws with that ID if it is not found.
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

public final class LayoutScallableTooltipRightTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SFNormalTextView tvScallableTooltipText;

  /**
   * Alias of rootView kept under the root's ID name; it is never looked up among the children.
   */
  @NonNull
  public final LinearLayout vgScallableTooltipRight;

  private LayoutScallableTooltipRightTopBinding(@NonNull LinearLayout rootView,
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
  public static LayoutScallableTooltipRightTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScallableTooltipRightTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource sets this variant apart from the right and bottom-right tooltip
    // bindings.
    View root = inflater.inflate(R.layout.layout_scallable_tooltip_right_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScallableTooltipRightTopBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at R.id.tv_scallable_tooltip_text, the only ID looked up.
    missingId: {
      id = R.id.tv_scallable_tooltip_text;
      SFNormalTextView tvScallableTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tvScallableTooltipText == null) {
        break missingId;
      }

      // Root must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout vgScallableTooltipRight = (LinearLayout) rootView;

      return new LayoutScallableTooltipRightTopBinding((LinearLayout) rootView,
          tvScallableTooltipText, vgScallableTooltipRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
