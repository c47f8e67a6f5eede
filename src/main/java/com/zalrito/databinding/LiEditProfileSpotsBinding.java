/*
 * Binds the li_edit_profile_spots layout, whose root is a LinearLayout, to a button, a
 * RecyclerView, a text view, a PageIndicator and a content container. bind resolves four of these
 * by id. It takes the fifth, vgContent, directly from the root. Inflation always ends in bind,
 * which either returns a complete holder or throws a NullPointerException naming the first missing
 * id.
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

public final class LiEditProfileSpotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RecyclerView rvSpots;

  @NonNull
  public final FunctionalBoldTextView tvSpots;

  /**
   * The same object as rootView: bind takes it from the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final PageIndicator vpSpotsIndicator;

  private LiEditProfileSpotsBinding(@NonNull LinearLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull RecyclerView rvSpots,
      @NonNull FunctionalBoldTextView tvSpots, @NonNull LinearLayout vgContent,
      @NonNull PageIndicator vpSpotsIndicator) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.rvSpots = rvSpots;
    this.tvSpots = tvSpots;
    this.vgContent = vgContent;
    this.vpSpotsIndicator = vpSpotsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileSpotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. The parent is used only to resolve the
   * root's layout attributes, and attaching is done by hand.
   */
  @NonNull
  public static LiEditProfileSpotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_edit_profile_spots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileSpotsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order bt_action, rv_spots, tv_spots, vp_spots_indicator, so if rv_spots
    // is missing, the error names rv_spots even when later views are also absent.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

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

      // vgContent is the root itself, so it needs no id and can never be missing. id still holds
      // tv_spots here, but no break can occur before it is reassigned.
      LinearLayout vgContent = (LinearLayout) rootView;

      id = R.id.vp_spots_indicator;
      PageIndicator vpSpotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpSpotsIndicator == null) {
        break missingId;
      }

      // Both the root argument and vgContent come from the same cast, so a root that is not a
      // LinearLayout fails at the earlier vgContent cast.
      return new LiEditProfileSpotsBinding((LinearLayout) rootView, btAction, rvSpots, tvSpots,
          vgContent, vpSpotsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
