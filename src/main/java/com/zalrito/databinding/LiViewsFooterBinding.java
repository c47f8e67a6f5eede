/*
 * Binds a layout through its root View only, stored untyped, so bind accepts any view class and
 * does no casting or child lookups. The inflate overloads inflate without attaching, add the root
 * to a non-null parent when asked, and return bind's result.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;

public final class LiViewsFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LiViewsFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiViewsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiViewsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_views_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiViewsFooterBinding bind(@NonNull View rootView) {
    // This null check is the only failure bind can raise, since nothing else is looked up or cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      return new LiViewsFooterBinding(rootView);
  }
}
