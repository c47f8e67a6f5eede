/*
 * Gives typed access to the map image and four text views of the li_event_details layout under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind looks up iv_map,
 * tv_phone, tv_text, tv_title and tv_website in that order and returns a holder with all five. The
 * first child not found stops the lookup and makes bind throw.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiEventDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMap;

  @NonNull
  public final NKNormalTextView tvPhone;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final NKNormalTextView tvWebsite;

  private LiEventDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMap, @NonNull NKNormalTextView tvPhone,
      @NonNull NKNormalTextView tvText, @NonNull NKBoldTextView tvTitle,
      @NonNull NKNormalTextView tvWebsite) {
    this.rootView = rootView;
    this.ivMap = ivMap;
    this.tvPhone = tvPhone;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvWebsite = tvWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the root get matching layout params, while attaching is done by the addView
    // below. That call throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.li_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEventDetailsBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID for the error message.
    int id;
    // Each id is stored before its lookup, so after a break it names the view that was not found.
    // If tv_phone and tv_website are both missing, the message names only tv_phone, the earlier
    // one.
    missingId: {
      id = R.id.iv_map;
      // findChildViewById searches the views under the root and returns null if none has this id.
      AppCompatImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      NKNormalTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_website;
      NKNormalTextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found, so a wrong root
      // type shows up as ClassCastException at this step.
      return new LiEventDetailsBinding((LinearLayout) rootView, ivMap, tvPhone, tvText, tvTitle,
          tvWebsite);
    }
    // The missing id is turned into its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
