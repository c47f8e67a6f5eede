/*
 * Binds the li_profile_v2_events layout. inflate builds the view tree from the layout resource and
 * can attach it to a parent, then passes it to bind. bind finds each required child by id and
 * keeps it in a final field. The root must be a LinearLayout holding a RecyclerView, a bold text
 * view, a content LinearLayout and a page indicator with the expected ids, or bind throws.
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

public final class LiProfileV2EventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final FunctionalBoldTextView tvEvents;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * This is the same object that getRoot returns, since bind casts rootView for both fields.
   */
  @NonNull
  public final LinearLayout vgRoot;

  @NonNull
  public final PageIndicator vpEventsIndicator;

  private LiProfileV2EventsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvEvents,
      @NonNull FunctionalBoldTextView tvEvents, @NonNull LinearLayout vgContent,
      @NonNull LinearLayout vgRoot, @NonNull PageIndicator vpEventsIndicator) {
    this.rootView = rootView;
    this.rvEvents = rvEvents;
    this.tvEvents = tvEvents;
    this.vgContent = vgContent;
    this.vgRoot = vgRoot;
    this.vpEventsIndicator = vpEventsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2EventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params for the root, and addView attaches it
   * afterwards, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LiProfileV2EventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2EventsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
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

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // This is the root itself rather than a looked-up child, so it needs no id check; a root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout vgRoot = (LinearLayout) rootView;

      id = R.id.vp_events_indicator;
      PageIndicator vpEventsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpEventsIndicator == null) {
        break missingId;
      }

      return new LiProfileV2EventsBinding((LinearLayout) rootView, rvEvents, tvEvents, vgContent,
          vgRoot, vpEventsIndicator);
    }
    // getResourceName gives the last assigned id in package:type/entry form. For example, if the
    // other three views are found but the indicator is missing, the message ends with
    // id/vp_events_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
