/*
 * Binds the li_profile_v2_spots layout: a LinearLayout root containing a RecyclerView, a title
 * view, a content group and a PageIndicator. inflate creates the tree and defers to bind. bind
 * fills every field in order and throws on the first missing id. vgRoot and the private rootView
 * refer to the same object.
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

public final class LiProfileV2SpotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSpots;

  @NonNull
  public final FunctionalBoldTextView tvSpots;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Not looked up by id but taken from the root itself, so it is the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout vgRoot;

  @NonNull
  public final PageIndicator vpSpotsIndicator;

  /**
   * Private; bind calls it only once all four looked-up views and the cast root are in hand.
   */
  private LiProfileV2SpotsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSpots,
      @NonNull FunctionalBoldTextView tvSpots, @NonNull LinearLayout vgContent,
      @NonNull LinearLayout vgRoot, @NonNull PageIndicator vpSpotsIndicator) {
    this.rootView = rootView;
    this.rvSpots = rvSpots;
    this.tvSpots = tvSpots;
    this.vgContent = vgContent;
    this.vgRoot = vgRoot;
    this.vpSpotsIndicator = vpSpotsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2SpotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2SpotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_spots, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2SpotsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Example: if rv_spots and tv_spots resolve but vg_content does not, id is R.id.vg_content at
    // the break, and the message names vg_content.
    missingId: {
      id = R.id.rv_spots;
      RecyclerView rvSpots = ViewBindings.findChildViewById(rootView, id);
      if (rvSpots == null) {
        break missingId;
      }

      id = R.id.tv_spots;
      FunctionalBoldTextView tvSpots = ViewBindings.findChildViewById(rootView, id);
      if (tvSpots == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The root's cast happens here, before the indicator lookup. A root that is not a
      // LinearLayout therefore throws ClassCastException at this point, even if vp_spots_indicator
      // is also missing. id is not updated for this step.
      LinearLayout vgRoot = (LinearLayout) rootView;

      id = R.id.vp_spots_indicator;
      PageIndicator vpSpotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpSpotsIndicator == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor, so the same object fills both rootView
      // and vgRoot.
      return new LiProfileV2SpotsBinding((LinearLayout) rootView, rvSpots, tvSpots, vgContent,
          vgRoot, vpSpotsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
