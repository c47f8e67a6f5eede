/*
 * Binds a screen layout holding an action button, a title and a body text under a LinearLayout
 * root. inflate produces the view tree from R.layout.layout_views_screen and delegates to bind.
 * bind then fetches the three children in the order button, title, text and throws on the first
 * that is missing. The vgViewsScreen field and getRoot return the same root instance.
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

public final class LayoutViewsScreenBinding implements ViewBinding {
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

  private LayoutViewsScreenBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btAction,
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
  public static LayoutViewsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater leaves the new tree detached and returns its root. That root is the
    // view bind expects, not the parent.
    View root = inflater.inflate(R.layout.layout_views_screen, parent, false);
    if (attachToParent) {
      // A parent is required only in this branch. Passing null parent together with true throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewsScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which view gets reported. If both the button and the text view
      // are absent, the exception names bt_action, because the method breaks before reaching
      // tv_text.
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_screen_title;
      // The found view is returned already typed as the field's class, so an id that points at a
      // view of another class can fail here rather than return null.
      FunctionalExtraBoldTextView tvPlaceholderScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ParagraphRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The screen container is the root cast directly; a root of another type fails this cast
      // with ClassCastException, ahead of the constructor.
      LinearLayout vgViewsScreen = (LinearLayout) rootView;

      return new LayoutViewsScreenBinding((LinearLayout) rootView, btAction,
          tvPlaceholderScreenTitle, tvText, vgViewsScreen);
    }
    // The name lookup runs only on failure, so successful binds cost no resource-name access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
