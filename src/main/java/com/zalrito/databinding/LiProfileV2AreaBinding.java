/*
 * Holds typed references to the views of the li_profile_v2_area layout, whose root is a FlowLayout
 * holding three bold text views: tv_city, tv_distance and tv_neighbourhood. Inflation funnels
 * through the three-argument inflate into bind. bind requires all three children before it
 * constructs the holder.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.FlowLayout;
import com.zalrito.widget.NKBoldTextView;

public final class LiProfileV2AreaBinding implements ViewBinding {
  /**
   * Unlike the other holders, the root is a FlowLayout, and getRoot returns that type, so callers
   * get it without a cast.
   */
  @NonNull
  private final FlowLayout rootView;

  @NonNull
  public final NKBoldTextView tvCity;

  @NonNull
  public final NKBoldTextView tvDistance;

  @NonNull
  public final NKBoldTextView tvNeighbourhood;

  private LiProfileV2AreaBinding(@NonNull FlowLayout rootView, @NonNull NKBoldTextView tvCity,
      @NonNull NKBoldTextView tvDistance, @NonNull NKBoldTextView tvNeighbourhood) {
    this.rootView = rootView;
    this.tvCity = tvCity;
    this.tvDistance = tvDistance;
    this.tvNeighbourhood = tvNeighbourhood;
  }

  @Override
  @NonNull
  public FlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2AreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2AreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. The view is attached by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.li_profile_v2_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2AreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id before searching, so on a break id names the view not found. The
      // three text views share one class and are told apart only by these IDs.
      id = R.id.tv_city;
      NKBoldTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      NKBoldTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_neighbourhood;
      NKBoldTextView tvNeighbourhood = ViewBindings.findChildViewById(rootView, id);
      if (tvNeighbourhood == null) {
        break missingId;
      }

      return new LiProfileV2AreaBinding((FlowLayout) rootView, tvCity, tvDistance,
          tvNeighbourhood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
