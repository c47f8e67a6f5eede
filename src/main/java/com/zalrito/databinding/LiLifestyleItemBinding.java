/*
 * Binds the li_lifestyle_item layout: a FrameLayout root with a bold and a regular title text
 * view. bind checks the two children in order and throws naming the missing id if either is
 * absent. The root is stored twice, as the private rootView returned by getRoot() and as the
 * public vgLifestyleItem.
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
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiLifestyleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FunctionalBoldTextView tvTitleBold;

  @NonNull
  public final FunctionalRegularTextView tvTitleNormal;

  /**
   * The same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout vgLifestyleItem;

  private LiLifestyleItemBinding(@NonNull FrameLayout rootView,
      @NonNull FunctionalBoldTextView tvTitleBold,
      @NonNull FunctionalRegularTextView tvTitleNormal, @NonNull FrameLayout vgLifestyleItem) {
    this.rootView = rootView;
    this.tvTitleBold = tvTitleBold;
    this.tvTitleNormal = tvTitleNormal;
    this.vgLifestyleItem = vgLifestyleItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiLifestyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiLifestyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout's own root is returned, which bind needs; the optional
    // addView afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.li_lifestyle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiLifestyleItemBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup; if tv_title_bold is found but tv_title_normal is not, the
    // thrown message names tv_title_normal.
    int id;
    missingId: {
      id = R.id.tv_title_bold;
      FunctionalBoldTextView tvTitleBold =
          (FunctionalBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBold == null) {
        break missingId;
      }

      id = R.id.tv_title_normal;
      FunctionalRegularTextView tvTitleNormal =
          (FunctionalRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNormal == null) {
        break missingId;
      }

      // No lookup and no null check: the root is always present, and the cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout vgLifestyleItem = (FrameLayout) rootView;

      return new LiLifestyleItemBinding((FrameLayout) rootView, tvTitleBold, tvTitleNormal,
          vgLifestyleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
