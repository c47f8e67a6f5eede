/*
 * Binds the li_profile_v2_map layout: a LinearLayout root containing a bold location title, a
 * Google Maps MapView and a FrameLayout vg_location. inflate builds the tree and passes it to
 * bind. bind checks the three ids in order and throws naming the first one absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiProfileV2MapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionalBoldTextView tvLocation;

  /**
   * Only the reference is kept here; nothing in this class forwards lifecycle calls to the
   * MapView.
   */
  @NonNull
  public final MapView vLocation;

  @NonNull
  public final FrameLayout vgLocation;

  private LiProfileV2MapBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionalBoldTextView tvLocation, @NonNull MapView vLocation,
      @NonNull FrameLayout vgLocation) {
    this.rootView = rootView;
    this.tvLocation = tvLocation;
    this.vLocation = vLocation;
    this.vgLocation = vgLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2MapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater for layout params only, and attaching is done by addView. A
   * true attachToParent with a null parent therefore throws NullPointerException.
   */
  @NonNull
  public static LiProfileV2MapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2MapBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.tv_location;
      FunctionalBoldTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.v_location;
      MapView vLocation = ViewBindings.findChildViewById(rootView, id);
      if (vLocation == null) {
        break missingId;
      }

      // For example, if tv_location and v_location are present but vg_location is absent, id still
      // holds R.id.vg_location when the block exits, and the message reports it.
      id = R.id.vg_location;
      FrameLayout vgLocation = ViewBindings.findChildViewById(rootView, id);
      if (vgLocation == null) {
        break missingId;
      }

      return new LiProfileV2MapBinding((LinearLayout) rootView, tvLocation, vLocation, vgLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
