/*
 * Binds a compact activity tab item, exposing a badge text and a title text under a RelativeLayout
 * root. inflate builds the views and passes them to bind. bind finds the badge and then the title,
 * throwing on the first one missing, and wraps them in a binding that holds no other state. Unlike
 * the container-style bindings, no separate field repeats the root, so callers reach it only
 * through getRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKNormalTextView;
import com.zalrito.widget.TabTitleTextView;

public final class LiActivityTabCompactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NKNormalTextView tvBadge;

  @NonNull
  public final TabTitleTextView tvTitle;

  private LiActivityTabCompactBinding(@NonNull RelativeLayout rootView,
      @NonNull NKNormalTextView tvBadge, @NonNull TabTitleTextView tvTitle) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiActivityTabCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiActivityTabCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the return value the tab's own root, which bind needs in
    // order to search its children.
    View root = inflater.inflate(R.layout.li_activity_tab_compact, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiActivityTabCompactBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_badge;
      NKNormalTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // Reached only when the badge exists. From here a failure reports tv_title, because id has
      // just been switched to it.
      id = R.id.tv_title;
      TabTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException after both lookups have succeeded.
      return new LiActivityTabCompactBinding((RelativeLayout) rootView, tvBadge, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
