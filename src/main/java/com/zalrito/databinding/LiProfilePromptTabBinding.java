/*
 * Wraps the li_profile_prompt_tab layout, whose root is a single TabTitleTextView with no child
 * views to find. inflate builds the view and bind casts it, so tvTab and getRoot return the same
 * view.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.TabTitleTextView;

public final class LiProfilePromptTabBinding implements ViewBinding {
  @NonNull
  private final TabTitleTextView rootView;

  @NonNull
  public final TabTitleTextView tvTab;

  private LiProfilePromptTabBinding(@NonNull TabTitleTextView rootView,
      @NonNull TabTitleTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public TabTitleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfilePromptTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfilePromptTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only gives layout params unless
    // the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.li_profile_prompt_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfilePromptTabBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the one case reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text view is the root itself, so the cast fails with ClassCastException if the layout's
    // root changes type.
    TabTitleTextView tvTab = (TabTitleTextView) rootView;

    return new LiProfilePromptTabBinding((TabTitleTextView) rootView, tvTab);
  }
}
