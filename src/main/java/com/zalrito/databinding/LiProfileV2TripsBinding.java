/*
 * Binds the li_profile_v2_trips layout: a LinearLayout root with a RecyclerView, a title view, a
 * content group and a PageIndicator. inflate builds the tree and passes it to bind. bind checks
 * the ids in a fixed order and stops with an exception at the first one absent. The vgRoot field
 * is the root view itself.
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
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiProfileV2TripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTrips;

  @NonNull
  public final FunctionalBoldTextView tvTrips;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Equal to the root rather than a child found by id, so vgRoot and getRoot refer to the same
   * object.
   */
  @NonNull
  public final LinearLayout vgRoot;

  @NonNull
  public final PageIndicator vpTripsIndicator;

  /**
   * Reached only from bind after every check has passed, so every field is non-null.
   */
  private LiProfileV2TripsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTrips,
      @NonNull FunctionalBoldTextView tvTrips, @NonNull LinearLayout vgContent,
      @NonNull LinearLayout vgRoot, @NonNull PageIndicator vpTripsIndicator) {
    this.rootView = rootView;
    this.rvTrips = rvTrips;
    this.tvTrips = tvTrips;
    this.vgContent = vgContent;
    this.vgRoot = vgRoot;
    this.vpTripsIndicator = vpTripsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2TripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2TripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_trips, parent, false);
    // Attaching needs a non-null parent; a null one throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2TripsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // If rv_trips is found but tv_trips is not, the break leaves id at R.id.tv_trips, and the
    // error names tv_trips. The views found before the missing one are dropped.
    missingId: {
      id = R.id.rv_trips;
      RecyclerView rvTrips = ViewBindings.findChildViewById(rootView, id);
      if (rvTrips == null) {
        break missingId;
      }

      id = R.id.tv_trips;
      FunctionalBoldTextView tvTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvTrips == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Cast before the last lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException. That happens even if vp_trips_indicator would also be missing.
      LinearLayout vgRoot = (LinearLayout) rootView;

      id = R.id.vp_trips_indicator;
      PageIndicator vpTripsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpTripsIndicator == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as vgRoot.
      return new LiProfileV2TripsBinding((LinearLayout) rootView, rvTrips, tvTrips, vgContent,
          vgRoot, vpTripsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
