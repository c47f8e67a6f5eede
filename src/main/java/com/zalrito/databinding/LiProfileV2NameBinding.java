/*
 * Binds the li_profile_v2_name layout: a ConstraintLayout root with an image button ib_more and a
 * title text view tv_name. inflate builds the tree from the resource and calls bind, which checks
 * ib_more and then tv_name. It returns a binding holding both plus the root, or throws naming the
 * first view that is missing.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.BiggerTitleTextView;

public final class LiProfileV2NameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final BiggerTitleTextView tvName;

  private LiProfileV2NameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibMore, @NonNull BiggerTitleTextView tvName) {
    this.rootView = rootView;
    this.ibMore = ibMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2NameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. When attachToParent is true, addView attaches the root,
   * which fails with NullPointerException if parent is null.
   */
  @NonNull
  public static LiProfileV2NameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2NameBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ib_more;
      AppCompatImageButton ibMore = ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BiggerTitleTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new LiProfileV2NameBinding((ConstraintLayout) rootView, ibMore, tvName);
    }
    // The message carries the full resource name, such as package:id/tv_name when only the title
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
