/*
 * Wraps the li_profile_events layout, whose LinearLayout root holds a RecyclerView, a bold title
 * text view and a PageIndicator, and exposes them as final fields. inflate creates the view tree
 * and hands it to bind. bind looks up the three children in order and throws NullPointerException
 * naming the first absent ID.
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

public final class LiProfileEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final NKBoldTextView tvEvents;

  @NonNull
  public final PageIndicator vpEventsIndicator;

  private LiProfileEventsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvEvents,
      @NonNull NKBoldTextView tvEvents, @NonNull PageIndicator vpEventsIndicator) {
    this.rootView = rootView;
    this.rvEvents = rvEvents;
    this.tvEvents = tvEvents;
    this.vpEventsIndicator = vpEventsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are not turned into layout params, and
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_events, parent, false);
    // A parent is required whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileEventsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_events;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.tv_events;
      NKBoldTextView tvEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvEvents == null) {
        break missingId;
      }

      // The indicator is checked last, so when several children are missing the message names
      // rv_events before tv_events before this one.
      id = R.id.vp_events_indicator;
      PageIndicator vpEventsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpEventsIndicator == null) {
        break missingId;
      }

      return new LiProfileEventsBinding((LinearLayout) rootView, rvEvents, tvEvents,
          vpEventsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
