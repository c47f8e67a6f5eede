/*
 * Binds the li_profile_v2_badges layout: three bold text views for nearby, new-member and online
 * badges inside a LinearLayout root. inflate builds the tree and passes it to bind. bind requires
 * all three children and stops at the first missing one, whose resource name goes into the thrown
 * exception.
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

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiProfileV2BadgesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionalBoldTextView tvNearby;

  @NonNull
  public final FunctionalBoldTextView tvNewMember;

  @NonNull
  public final FunctionalBoldTextView tvOnline;

  private LiProfileV2BadgesBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionalBoldTextView tvNearby, @NonNull FunctionalBoldTextView tvNewMember,
      @NonNull FunctionalBoldTextView tvOnline) {
    this.rootView = rootView;
    this.tvNearby = tvNearby;
    this.tvNewMember = tvNewMember;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2BadgesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is built without a parent's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2BadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides only layout params here; attaching happens next if requested, and a null
    // parent then fails at addView.
    View root = inflater.inflate(R.layout.li_profile_v2_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2BadgesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The badges are looked up in the order nearby, new member, online; only the first absent
      // one is reported.
      id = R.id.tv_nearby;
      FunctionalBoldTextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tv_new_member;
      FunctionalBoldTextView tvNewMember = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMember == null) {
        break missingId;
      }

      id = R.id.tv_online;
      FunctionalBoldTextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      // The root is cast after all three badges are found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new LiProfileV2BadgesBinding((LinearLayout) rootView, tvNearby, tvNewMember, tvOnline);
    }
    // id still names the badge whose lookup failed, e.g. tv_online when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
