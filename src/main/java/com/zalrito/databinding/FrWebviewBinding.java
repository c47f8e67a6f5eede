/*
 * Binds the web page screen's layout: a LinearLayout root holding a toolbar, a title, a loading
 * bar and a WebView, exposed as final typed fields. inflate expands the layout and passes its root
 * to bind. bind checks eight child ids in a fixed order and builds the holder only when every one
 * is found. An absent child causes an exception naming the first missing id.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class FrWebviewBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final FrameLayout vgTitle;

  @NonNull
  public final WebView wvContent;

  private FrWebviewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatImageView ivTitle, @NonNull ProgressBar pbLoading,
      @NonNull LinearLayout toolbar, @NonNull FunctionalBoldTextView tvTitle,
      @NonNull View vStatusbar, @NonNull FrameLayout vgTitle, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ivTitle = ivTitle;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vStatusbar = vStatusbar;
    this.vgTitle = vgTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so bind always receives the
    // layout's own root. Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup and the lookups run in a fixed order. For example, if
    // both toolbar and wv_content are absent, the exception reports toolbar, the earlier one.
    missingId: {
      id = R.id.ib_back;
      // Only descendants of rootView are searched, so a root that is not a ViewGroup fails here at
      // ib_back.
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_title;
      FrameLayout vgTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Reached only once all eight views are non-null, which keeps the NonNull promise on every
      // public field.
      return new FrWebviewBinding((LinearLayout) rootView, ibBack, ivTitle, pbLoading, toolbar,
          tvTitle, vStatusbar, vgTitle, wvContent);
    }
    // Only a break reaches this line. The numeric id becomes its resource name so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
