/*
 * Binds li_profile_menu_tab, whose root is a single NKNormalTextView. That view is both the root
 * and tvTab, so no child lookup takes place and bind cannot fail for a missing ID.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.NKNormalTextView;

public final class LiProfileMenuTabBinding implements ViewBinding {
  @NonNull
  private final NKNormalTextView rootView;

  @NonNull
  public final NKNormalTextView tvTab;

  private LiProfileMenuTabBinding(@NonNull NKNormalTextView rootView,
      @NonNull NKNormalTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public NKNormalTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileMenuTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileMenuTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_menu_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileMenuTabBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; tvTab and getRoot() refer to the same
    // object.
    NKNormalTextView tvTab = (NKNormalTextView) rootView;

    return new LiProfileMenuTabBinding((NKNormalTextView) rootView, tvTab);
  }
}
