/*
 * Wraps a wall footer placeholder: a select-city button, a placeholder title and text, and top and
 * bottom spacer views inside a FrameLayout root. inflate inflates without attaching, adds the root
 * to the parent only when asked, and passes it to bind. bind resolves the five children in order
 * and throws on the first missing one, so a returned instance always has every field set.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalExtraBoldTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class LiWallFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btSelectCity;

  @NonNull
  public final ParagraphRegularTextView tvPlaceholderText;

  @NonNull
  public final FunctionalExtraBoldTextView tvPlaceholderTitle;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup; the same holds for
   * vTopSpace.
   */
  @NonNull
  public final View vBottomSpace;

  @NonNull
  public final View vTopSpace;

  private LiWallFooterBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btSelectCity,
      @NonNull ParagraphRegularTextView tvPlaceholderText,
      @NonNull FunctionalExtraBoldTextView tvPlaceholderTitle, @NonNull View vBottomSpace,
      @NonNull View vTopSpace) {
    this.rootView = rootView;
    this.btSelectCity = btSelectCity;
    this.tvPlaceholderText = tvPlaceholderText;
    this.tvPlaceholderTitle = tvPlaceholderTitle;
    this.vBottomSpace = vBottomSpace;
    this.vTopSpace = vTopSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWallFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWallFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below cannot run, so callers
    // that attach must pass a parent.
    View root = inflater.inflate(R.layout.li_wall_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWallFooterBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means the break carries the failing id out of the block. For
    // example, if tv_placeholder_title is absent, bt_select_city and tv_placeholder_text are
    // found, id holds tv_placeholder_title, and the spacer views are never searched.
    missingId: {
      id = R.id.bt_select_city;
      ICBoldButton btSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (btSelectCity == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_text;
      ParagraphRegularTextView tvPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderText == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_title;
      FunctionalExtraBoldTextView tvPlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_space;
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
        break missingId;
      }

      id = R.id.v_top_space;
      View vTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTopSpace == null) {
        break missingId;
      }

      // All five children were found; the cast requires the root to be a FrameLayout.
      return new LiWallFooterBinding((FrameLayout) rootView, btSelectCity, tvPlaceholderText,
          tvPlaceholderTitle, vBottomSpace, vTopSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
