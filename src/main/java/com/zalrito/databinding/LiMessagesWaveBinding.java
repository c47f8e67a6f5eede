/*
 * Wraps the li_messages_wave layout, which exposes no child views, so the binding keeps only the
 * inflated root and returns it from getRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;

public final class LiMessagesWaveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LiMessagesWaveBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMessagesWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMessagesWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is passed to bind unchanged, whatever view type the layout's root is.
    View root = inflater.inflate(R.layout.li_messages_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMessagesWaveBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation bind performs. Any non-null View is
    // accepted regardless of its type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiMessagesWaveBinding(rootView);
  }
}
