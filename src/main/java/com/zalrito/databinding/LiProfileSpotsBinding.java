/*
 * Holds typed references to the views of the li_profile_spots layout: a LinearLayout root with a
 * RecyclerView, a bold heading and a PageIndicator. Callers inflate through either inflate
 * overload or pass an inflated view to bind. Each path ends in bind, which checks the three
 * children in order and builds the holder only when none is missing.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;

public final class LiProfileSpotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as separate fields; nothing in this class connects the indicator to the list.
   */
  @NonNull
  public final RecyclerView rvSpots;

  @NonNull
  public final NKBoldTextView tvSpots;

  @NonNull
  public final PageIndicator vpSpotsIndicator;

  private LiProfileSpotsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSpots,
      @NonNull NKBoldTextView tvSpots, @NonNull PageIndicator vpSpotsIndicator) {
    this.rootView = rootView;
    this.rvSpots = rvSpots;
    this.tvSpots = tvSpots;
    this.vpSpotsIndicator = vpSpotsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileSpotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileSpotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when attachToParent is false. Attaching is done by
    // addView, which with a true flag requires parent to be non-null.
    View root = inflater.inflate(R.layout.li_profile_spots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileSpotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_spots;
      RecyclerView rvSpots = ViewBindings.findChildViewById(rootView, id);
      if (rvSpots == null) {
        break missingId;
      }

      id = R.id.tv_spots;
      NKBoldTextView tvSpots = ViewBindings.findChildViewById(rootView, id);
      if (tvSpots == null) {
        break missingId;
      }

      id = R.id.vp_spots_indicator;
      PageIndicator vpSpotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpSpotsIndicator == null) {
        break missingId;
      }

      return new LiProfileSpotsBinding((LinearLayout) rootView, rvSpots, tvSpots, vpSpotsIndicator);
    }
    // getResourceName turns the int ID into its full resource name, so the message names the
    // missing view, for example rv_spots when the list is absent, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
