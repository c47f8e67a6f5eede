/*
 * Holds the root view of the li_settings_footer layout and nothing else, since none of its
 * children is referenced. The inflate overloads and bind all yield a holder wrapping that one
 * root.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;

public final class LiSettingsFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LiSettingsFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSettingsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSettingsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root, not the parent, comes back. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.li_settings_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSettingsFooterBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind checks for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiSettingsFooterBinding(rootView);
  }
}
