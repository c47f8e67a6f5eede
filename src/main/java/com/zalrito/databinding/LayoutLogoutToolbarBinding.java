/*
 * Wraps the logout toolbar layout, a Toolbar root with back and more image buttons and a bold
 * title text view, in typed fields. inflate creates the tree and passes it to bind, which resolves
 * each child or throws naming the missing one.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;

public final class LayoutLogoutToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NKBoldTextView tvTitle;

  private LayoutLogoutToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatImageButton ibMore, @NonNull Toolbar toolbar,
      @NonNull NKBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ibMore = ibMore;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false keeps the Toolbar as the returned root, with layout
    // params taken from the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_logout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which ID is reported: if both buttons are absent, the message
      // names ib_back.
      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_more;
      AppCompatImageButton ibMore = ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      // The root cast sits between lookups and throws ClassCastException for a root that is not a
      // Toolbar; toolbar and rootView become the same instance.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutLogoutToolbarBinding((Toolbar) rootView, ibBack, ibMore, toolbar, tvTitle);
    }
    // id still holds the last ID tried, for example R.id.tv_title when only the title is absent,
    // and getResourceName turns it into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
