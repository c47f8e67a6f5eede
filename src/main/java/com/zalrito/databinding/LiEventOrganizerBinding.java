/*
 * Gives typed access to the organizer image and three text views of the li_event_organizer layout
 * under a LinearLayout root. inflate creates the tree and hands it to bind. bind finds
 * iv_organizer, tv_name, tv_text and tv_title in that order and returns a holder with all of them,
 * or throws naming the first missing one.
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
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiEventOrganizerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivOrganizer;

  @NonNull
  public final NKBoldTextView tvName;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  private LiEventOrganizerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivOrganizer, @NonNull NKBoldTextView tvName,
      @NonNull NKNormalTextView tvText, @NonNull NKBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivOrganizer = ivOrganizer;
    this.tvName = tvName;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEventOrganizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEventOrganizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent only for layout params, and the addView below does the attaching. It throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.li_event_organizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEventOrganizerBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID for the error message.
    int id;
    // id holds the last id looked up, so a break reports exactly the child that was not found.
    // With tv_name and tv_title both absent, the exception names tv_name.
    missingId: {
      id = R.id.iv_organizer;
      RoundedImageView ivOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (ivOrganizer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NKBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // The LinearLayout cast runs last, after the four lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new LiEventOrganizerBinding((LinearLayout) rootView, ivOrganizer, tvName, tvText,
          tvTitle);
    }
    // getResourceName gives the id's package:id/name form so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
