/*
 * Binds the li_edit_profile_prompts_widgets layout, whose root is itself a RecyclerView, so bind
 * needs no child lookup and no missing-view path, and both fields end up holding the same view.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;

public final class LiEditProfilePromptsWidgetsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView; it offers the RecyclerView under a named field.
   */
  @NonNull
  public final RecyclerView rvWidgets;

  private LiEditProfilePromptsWidgetsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvWidgets) {
    this.rootView = rootView;
    this.rvWidgets = rvWidgets;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfilePromptsWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditProfilePromptsWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; attaching is done by hand so
    // bind receives the RecyclerView root.
    View root = inflater.inflate(R.layout.li_edit_profile_prompts_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfilePromptsWidgetsBinding bind(@NonNull View rootView) {
    // This explicit check is needed because casting null succeeds in Java. Without it, a null root
    // would produce a binding whose two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a RecyclerView.
    RecyclerView rvWidgets = (RecyclerView) rootView;

    return new LiEditProfilePromptsWidgetsBinding((RecyclerView) rootView, rvWidgets);
  }
}
