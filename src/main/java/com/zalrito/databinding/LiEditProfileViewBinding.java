/*
 * Wraps the li_edit_profile_view layout, whose root is a single ICBoldButton, exposing that button
 * both as btView and through getRoot. The inflate overloads inflate the layout and delegate to
 * bind, which only casts the root.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;

public final class LiEditProfileViewBinding implements ViewBinding {
  @NonNull
  private final ICBoldButton rootView;

  @NonNull
  public final ICBoldButton btView;

  private LiEditProfileViewBinding(@NonNull ICBoldButton rootView, @NonNull ICBoldButton btView) {
    this.rootView = rootView;
    this.btView = btView;
  }

  @Override
  @NonNull
  public ICBoldButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_edit_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileViewBinding bind(@NonNull View rootView) {
    // The null check fails fast with a NullPointerException whose message is rootView. No child
    // lookup follows, so the only other failure is the cast, which throws ClassCastException for
    // any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ICBoldButton btView = (ICBoldButton) rootView;

    return new LiEditProfileViewBinding((ICBoldButton) rootView, btView);
  }
}
