/*
 * Wraps one inflated trip item view tree and exposes its four required children as typed fields.
 * Both inflate overloads inflate the layout without attaching it, add the root to the parent
 * themselves only when asked, and then hand the root to bind. bind looks up each child by id and
 * either returns a fully filled binding or throws. Instances are immutable and are built only
 * through bind, so every public field of an existing instance is non-null.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.RedactionBoldTextView;

public final class LiTripWidgetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tripImage;

  @NonNull
  public final BiggerTitleTextView tripLocation;

  @NonNull
  public final LinearLayout tripLocationContainer;

  @NonNull
  public final RedactionBoldTextView tripMembersGoing;

  private LiTripWidgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tripImage, @NonNull BiggerTitleTextView tripLocation,
      @NonNull LinearLayout tripLocationContainer,
      @NonNull RedactionBoldTextView tripMembersGoing) {
    this.rootView = rootView;
    this.tripImage = tripImage;
    this.tripLocation = tripLocation;
    this.tripLocationContainer = tripLocationContainer;
    this.tripMembersGoing = tripMembersGoing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiTripWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiTripWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns this layout's own root rather than the parent,
    // while the parent's layout params still apply. Attachment, if requested, is done by addView
    // just after, so a caller passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.li_trip_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiTripWidgetItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. Lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.trip_image;
      AppCompatImageView tripImage = ViewBindings.findChildViewById(rootView, id);
      if (tripImage == null) {
        break missingId;
      }

      id = R.id.trip_location;
      BiggerTitleTextView tripLocation = ViewBindings.findChildViewById(rootView, id);
      if (tripLocation == null) {
        break missingId;
      }

      id = R.id.trip_location_container;
      LinearLayout tripLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripLocationContainer == null) {
        break missingId;
      }

      id = R.id.trip_members_going;
      RedactionBoldTextView tripMembersGoing = ViewBindings.findChildViewById(rootView, id);
      if (tripMembersGoing == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new LiTripWidgetItemBinding((ConstraintLayout) rootView, tripImage, tripLocation,
          tripLocationContainer, tripMembersGoing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
