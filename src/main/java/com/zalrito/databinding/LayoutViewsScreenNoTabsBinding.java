/*
 * Binds the tab-less variant of the views screen: an action button, a title and a body text inside
 * a LinearLayout root. Its fields and lookup order match the tabbed screen binding, but inflate
 * reads R.layout.layout_views_screen_no_tabs. Either inflate or a direct bind call leads to the
 * private constructor, and the binding keeps only view references. The vgViewsScreen field is the
 * same object that getRoot returns.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalExtraBoldTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class LayoutViewsScreenNoTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final FunctionalExtraBoldTextView tvPlaceholderScreenTitle;

  @NonNull
  public final ParagraphRegularTextView tvText;

  @NonNull
  public final LinearLayout vgViewsScreen;

  private LayoutViewsScreenNoTabsBinding(@NonNull LinearLayout rootView,
      @NonNull ICBoldButton btAction,
      @NonNull FunctionalExtraBoldTextView tvPlaceholderScreenTitle,
      @NonNull ParagraphRegularTextView tvText, @NonNull LinearLayout vgViewsScreen) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.tvPlaceholderScreenTitle = tvPlaceholderScreenTitle;
    this.tvText = tvText;
    this.vgViewsScreen = vgViewsScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewsScreenNoTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewsScreenNoTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that the returned view is this layout's root. If the parent
    // is given, it is used only for layout parameters at this point.
    View root = inflater.inflate(R.layout.layout_views_screen_no_tabs, parent, false);
    if (attachToParent) {
      // addView happens only after inflation succeeds, and it needs a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewsScreenNoTabsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before every lookup, so the failure path reports exactly the view whose
      // lookup returned null. For example, when the title is absent, the message names
      // tv_placeholder_screen_title.
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_screen_title;
      FunctionalExtraBoldTextView tvPlaceholderScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ParagraphRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      // If this break runs, the button and the title were found but are discarded, and nothing is
      // returned.
      if (tvText == null) {
        break missingId;
      }

      // The container is not looked up, because it is the root itself, so the root must be a
      // LinearLayout for this cast to succeed.
      LinearLayout vgViewsScreen = (LinearLayout) rootView;

      return new LayoutViewsScreenNoTabsBinding((LinearLayout) rootView, btAction,
          tvPlaceholderScreenTitle, tvText, vgViewsScreen);
    }
    // Resolves the failing id to its resource name for the exception text, which reads as the
    // fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
