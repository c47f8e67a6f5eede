/*
 * Holds typed references to the views of the li_profile_trips layout, a LinearLayout root with a
 * RecyclerView, a bold heading and a PageIndicator. The one-argument inflate calls the
 * three-argument one, which inflates the resource and hands its root to bind. bind looks up
 * rv_trips, tv_trips and vp_trips_indicator in that order and throws on the first one absent, so a
 * returned holder has all three set.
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

public final class LiProfileTripsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to it; getRoot returns this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTrips;

  @NonNull
  public final NKBoldTextView tvTrips;

  @NonNull
  public final PageIndicator vpTripsIndicator;

  private LiProfileTripsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTrips,
      @NonNull NKBoldTextView tvTrips, @NonNull PageIndicator vpTripsIndicator) {
    this.rootView = rootView;
    this.rvTrips = rvTrips;
    this.tvTrips = tvTrips;
    this.vpTripsIndicator = vpTripsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error. If both rv_trips and vp_trips_indicator are missing, the
      // break at rv_trips fires first and only that ID is reported.
      id = R.id.rv_trips;
      RecyclerView rvTrips = ViewBindings.findChildViewById(rootView, id);
      if (rvTrips == null) {
        break missingId;
      }

      id = R.id.tv_trips;
      NKBoldTextView tvTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvTrips == null) {
        break missingId;
      }

      id = R.id.vp_trips_indicator;
      PageIndicator vpTripsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpTripsIndicator == null) {
        break missingId;
      }

      // The root is cast, not searched for; if the layout root were not a LinearLayout, this line
      // would throw ClassCastException.
      return new LiProfileTripsBinding((LinearLayout) rootView, rvTrips, tvTrips, vpTripsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
