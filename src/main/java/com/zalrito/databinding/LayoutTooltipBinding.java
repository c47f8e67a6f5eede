/*
 * Wraps the tooltip layout so callers reach its text view and its root container through typed
 * fields instead of repeated view lookups. Callers either inflate, which builds the view tree from
 * the layout resource and hands it to bind, or call bind on a tree they already have. Both paths
 * end in the private constructor, and the binding holds only view references, with no other state.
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

public final class LayoutTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SFNormalTextView tvTooltipText;

  @NonNull
  public final LinearLayout vgTooltip;

  private LayoutTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull SFNormalTextView tvTooltipText, @NonNull LinearLayout vgTooltip) {
    this.rootView = rootView;
    this.tvTooltipText = tvTooltipText;
    this.vgTooltip = vgTooltip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout
    // parameters and the returned view is the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_tooltip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTooltipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_tooltip_text;
      SFNormalTextView tvTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipText == null) {
        break missingId;
      }

      // The container field is the root itself, so no lookup is done for it. A root that is not a
      // LinearLayout fails here with ClassCastException, not with the missing-view exception
      // below.
      LinearLayout vgTooltip = (LinearLayout) rootView;

      return new LayoutTooltipBinding((LinearLayout) rootView, tvTooltipText, vgTooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
