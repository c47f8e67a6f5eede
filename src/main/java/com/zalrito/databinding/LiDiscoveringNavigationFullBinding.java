/*
 * Binds the full navigation layout, a LinearLayout root holding an icon image and a bold title.
 * inflate creates the view tree from the layout resource and passes it to bind, which checks the
 * icon and then the title. The binding is only built when both are found, and its fields stay
 * fixed for its lifetime.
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
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiDiscoveringNavigationFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  private LiDiscoveringNavigationFullBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoveringNavigationFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringNavigationFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false but a real parent lets the root take layout params from
    // that parent, while the attach decision stays separate.
    View root = inflater.inflate(R.layout.li_discovering_navigation_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringNavigationFullBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The icon is checked first. When both children are missing, the exception names iv_icon,
      // and only a layout with the icon present reaches the title lookup.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LiDiscoveringNavigationFullBinding((LinearLayout) rootView, ivIcon, tvTitle);
    }
    // Reached only through a break, so id holds the id of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
