/*
 * Inflates the header layout, or wraps one that is already inflated, and exposes its picture,
 * description and title views as typed final fields. Both inflate overloads end in bind. bind
 * finds each child by id under the root. It then either builds the binding with the root cast to
 * LinearLayout or throws, naming the first child it could not find.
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

public final class LiDiscoveringHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final NKNormalTextView tvDescription;

  @NonNull
  public final NKBoldTextView tvTitle;

  private LiDiscoveringHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPicture, @NonNull NKNormalTextView tvDescription,
      @NonNull NKBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoveringHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the new root here. Attaching is left to the check
    // below, so it is never done twice.
    View root = inflater.inflate(R.layout.li_discovering_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view that failed. If iv_picture and
      // tv_description are found but tv_title is not, id holds R.id.tv_title when the block is
      // left.
      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_description;
      NKNormalTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LiDiscoveringHeaderBinding((LinearLayout) rootView, ivPicture, tvDescription,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
