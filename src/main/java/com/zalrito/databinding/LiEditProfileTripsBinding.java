/*
 * Holds typed references to the views of the li_edit_profile_trips layout. Either inflate overload
 * inflates that layout and passes the result to bind, which looks up each required child by id and
 * builds the instance. Callers then reach the button, list, text and page indicator through the
 * public fields, and the root through getRoot.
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
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiEditProfileTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RecyclerView rvTrips;

  @NonNull
  public final FunctionalBoldTextView tvTrips;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final PageIndicator vpTripsIndicator;

  private LiEditProfileTripsBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull RecyclerView rvTrips, @NonNull FunctionalBoldTextView tvTrips,
      @NonNull LinearLayout vgContent, @NonNull PageIndicator vpTripsIndicator) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.rvTrips = rvTrips;
    this.tvTrips = tvTrips;
    this.vgContent = vgContent;
    this.vpTripsIndicator = vpTripsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditProfileTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters. Attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.li_edit_profile_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileTripsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the missing id. The exception therefore names the first absent view in lookup order;
    // for example, a layout lacking rv_trips gives a message ending in id/rv_trips.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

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

      // The root itself serves as vgContent, so this field and getRoot return the same
      // LinearLayout. The cast throws ClassCastException if the layout's root is a different type.
      LinearLayout vgContent = (LinearLayout) rootView;

      id = R.id.vp_trips_indicator;
      PageIndicator vpTripsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpTripsIndicator == null) {
        break missingId;
      }

      return new LiEditProfileTripsBinding((LinearLayout) rootView, btAction, rvTrips, tvTrips,
          vgContent, vpTripsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
