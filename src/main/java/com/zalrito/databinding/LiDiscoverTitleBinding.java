/*
 * Wraps the li_discover_title layout, whose single NKBoldTextView is both the root and tvTitle.
 * inflate creates and optionally attaches the view before delegating to bind, which null-checks
 * and casts it without searching children.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;

public final class LiDiscoverTitleBinding implements ViewBinding {
  @NonNull
  private final NKBoldTextView rootView;

  @NonNull
  public final NKBoldTextView tvTitle;

  private LiDiscoverTitleBinding(@NonNull NKBoldTextView rootView, @NonNull NKBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NKBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoverTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoverTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. It is attached below, and a true attachToParent
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.li_discover_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoverTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, so tvTitle and getRoot return the same object. A root that is
    // not an NKBoldTextView throws ClassCastException here.
    NKBoldTextView tvTitle = (NKBoldTextView) rootView;

    return new LiDiscoverTitleBinding((NKBoldTextView) rootView, tvTitle);
  }
}
