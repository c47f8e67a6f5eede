/*
 * Binds the content layout, R.layout.fr_home_content_fragment, exposing its app bar, back button
 * and WebView. bind looks up the three children in order and throws a NullPointerException naming
 * the first missing one. The inflate overloads build the tree first and then delegate to bind.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class FrHomeContentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a LinearLayout. If the layout declared another view type under this ID, the
   * assignment in bind would fail with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final AppCompatImageButton ibBackBtn;

  /**
   * The WebView is only stored here; this class loads no content and changes no WebView settings.
   */
  @NonNull
  public final WebView wvContent;

  private FrHomeContentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appBarLayout, @NonNull AppCompatImageButton ibBackBtn,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ibBackBtn = ibBackBtn;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrHomeContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrHomeContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only borrows its layout parameters; attaching is done
    // by addView, and only when requested.
    View root = inflater.inflate(R.layout.fr_home_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrHomeContentFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ib_back_btn;
      AppCompatImageButton ibBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibBackBtn == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      return new FrHomeContentFragmentBinding((ConstraintLayout) rootView, appBarLayout, ibBackBtn,
          wvContent);
    }
    // id holds whichever of the three IDs was checked last, so the error names exactly the view
    // that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
