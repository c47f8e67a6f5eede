/*
 * Gives typed access to the li_edit_profile_lifestyles_item layout: a ConstraintLayout root
 * holding one title view. inflate builds the tree and passes it to bind. bind wraps the title view
 * with the root, or throws a NullPointerException naming the tv_title id when it is absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.TabTitleTextView;

public final class LiEditProfileLifestylesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabTitleTextView tvTitle;

  private LiEditProfileLifestylesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabTitleTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileLifestylesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is left detached and without parent layout params, so the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditProfileLifestylesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_edit_profile_lifestyles_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileLifestylesItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_title;
      TabTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another type throws
      // ClassCastException instead of returning a binding.
      return new LiEditProfileLifestylesItemBinding((ConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
