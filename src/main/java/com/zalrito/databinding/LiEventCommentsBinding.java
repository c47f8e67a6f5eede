/*
 * Wraps the li_event_comments layout, whose single WebView is both the root and vwComments.
 * inflate creates it and optionally attaches it, and bind only null-checks the view and casts it.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;

public final class LiEventCommentsBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView vwComments;

  private LiEventCommentsBinding(@NonNull WebView rootView, @NonNull WebView vwComments) {
    this.rootView = rootView;
    this.vwComments = vwComments;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEventCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEventCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params, and attaching happens below. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.li_event_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEventCommentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vwComments is the root itself. A root that is not a WebView throws ClassCastException here.
    WebView vwComments = (WebView) rootView;

    return new LiEventCommentsBinding((WebView) rootView, vwComments);
  }
}
