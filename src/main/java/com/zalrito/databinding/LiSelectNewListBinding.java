/*
 * Binds the li_select_new_list layout, a FrameLayout root with a single required tv_name child, to
 * a typed holder. Inflation through either overload ends in bind, which also accepts a root
 * inflated elsewhere. bind either returns a complete holder or throws.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.TabTitleTextView;

public final class LiSelectNewListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabTitleTextView tvName;

  private LiSelectNewListBinding(@NonNull FrameLayout rootView, @NonNull TabTitleTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSelectNewListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, parent-dependent layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSelectNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_select_new_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSelectNewListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.tv_name;
      // findChildViewById searches only the root's descendants, so the root itself can never be
      // returned as tv_name.
      TabTitleTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new LiSelectNewListBinding((FrameLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
