/*
 * Wraps the fr_tab_root layout, whose root FrameLayout also serves as childContainer, so bind
 * needs no child lookups. It fails only on a null root or on a root that is not a FrameLayout.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;

public final class FrTabRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout childContainer;

  private FrTabRootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout childContainer) {
    this.rootView = rootView;
    this.childContainer = childContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrTabRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrTabRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so the returned view is the layout's root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fr_tab_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrTabRootBinding bind(@NonNull View rootView) {
    // Explicit check, since no child lookup here would otherwise report a missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout childContainer = (FrameLayout) rootView;

    return new FrTabRootBinding((FrameLayout) rootView, childContainer);
  }
}
