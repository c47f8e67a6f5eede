/*
 * Connects the li_spot_details layout to typed fields for its phone, text, title and website text
 * views and a MapView. inflate inflates the layout and hands its top view to bind, which looks
 * each view up by id in field order and builds the binding only when all five are found. The map
 * view is only stored; nothing here forwards lifecycle calls to it.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.RedactionRegularTextView;

public final class LiSpotDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedactionRegularTextView tvPhone;

  @NonNull
  public final RedactionRegularTextView tvText;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final RedactionRegularTextView tvWebsite;

  @NonNull
  public final MapView vLocation;

  private LiSpotDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RedactionRegularTextView tvPhone, @NonNull RedactionRegularTextView tvText,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull RedactionRegularTextView tvWebsite,
      @NonNull MapView vLocation) {
    this.rootView = rootView;
    this.tvPhone = tvPhone;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvWebsite = tvWebsite;
    this.vLocation = vLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSpotDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSpotDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's top view rather than the parent; the
    // parent only supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.li_spot_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSpotDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out with id still set to that view's id: a missing tv_website, for
    // example, leaves id at R.id.tv_website after the first three views were found, and v_location
    // is not checked.
    missingId: {
      id = R.id.tv_phone;
      RedactionRegularTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_text;
      RedactionRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_website;
      RedactionRegularTextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.v_location;
      MapView vLocation = ViewBindings.findChildViewById(rootView, id);
      if (vLocation == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LiSpotDetailsBinding((LinearLayout) rootView, tvPhone, tvText, tvTitle, tvWebsite,
          vLocation);
    }
    // getResourceName gives the full name, of the form package:id/tv_phone, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
