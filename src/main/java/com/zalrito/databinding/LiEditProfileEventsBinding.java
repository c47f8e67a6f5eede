/*
 * Binds the li_edit_profile_events layout, whose root is a LinearLayout, to typed references for
 * an action button, a RecyclerView, a title text view, a PageIndicator and the content container.
 * The inflate overloads build the view tree and hand it to bind. bind looks up each child by id in
 * a fixed order. It then either builds the instance through the private constructor or throws a
 * NullPointerException naming the first id it could not find.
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

public final class LiEditProfileEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final FunctionalBoldTextView tvEvents;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final PageIndicator vpEventsIndicator;

  private LiEditProfileEventsBinding(@NonNull LinearLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull RecyclerView rvEvents,
      @NonNull FunctionalBoldTextView tvEvents, @NonNull LinearLayout vgContent,
      @NonNull PageIndicator vpEventsIndicator) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.rvEvents = rvEvents;
    this.tvEvents = tvEvents;
    this.vgContent = vgContent;
    this.vpEventsIndicator = vpEventsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditProfileEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; attaching is left to the check below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.li_edit_profile_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileEventsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.rv_events;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.tv_events;
      FunctionalBoldTextView tvEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvEvents == null) {
        break missingId;
      }

      // This view is not looked up by id, because findChildViewById searches only the views below
      // the root and would never match the root's own id. The root is cast and reused directly.
      LinearLayout vgContent = (LinearLayout) rootView;

      id = R.id.vp_events_indicator;
      PageIndicator vpEventsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpEventsIndicator == null) {
        break missingId;
      }

      return new LiEditProfileEventsBinding((LinearLayout) rootView, btAction, rvEvents, tvEvents,
          vgContent, vpEventsIndicator);
    }
    // getResourceName returns the full package:type/entry form, so a missing bt_action gives a
    // message ending in the form package:id/bt_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
