/*
 * Gives typed fields for the eight child views of the fr_main_category layout, whose root is a
 * ConstraintLayout. inflate builds the tree from R.layout.fr_main_category and passes it to bind.
 * bind looks up each child in a fixed order and either passes all eight to the private constructor
 * or throws a NullPointerException naming the first id not found. No included layouts are wrapped
 * here, so every field is a plain view, final and set once.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrMainCategoryBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final ParagraphRegularTextView tvSubtitle;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final FrameLayout vgToolbar;

  /**
   * Private so that instances come only from bind, which has checked each argument for null.
   */
  private FrMainCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimary, @NonNull ICBoldButton btSecondary,
      @NonNull AppCompatImageButton ibClose, @NonNull RecyclerView rvItems,
      @NonNull ParagraphRegularTextView tvSubtitle, @NonNull BiggerTitleTextView tvTitle,
      @NonNull LinearLayout vgButtons, @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.ibClose = ibClose;
    this.rvItems = rvItems;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vgButtons = vgButtons;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMainCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fr_main_category, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMainCategoryBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the block can report which view was
    // missing.
    int id;
    // Labeled block: a failed lookup breaks to the throw, and success returns from inside.
    missingId: {
      id = R.id.bt_primary;
      // findChildViewById returns null when no descendant of rootView has the id; a view of
      // another class throws ClassCastException on assignment.
      ICBoldButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      ICBoldButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      ParagraphRegularTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vg_toolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root throws ClassCastException
      // here.
      return new FrMainCategoryBinding((ConstraintLayout) rootView, btPrimary, btSecondary, ibClose,
          rvItems, tvSubtitle, tvTitle, vgButtons, vgToolbar);
    }
    // Example: if rv_items is absent, bt_primary, bt_secondary and ib_close pass, id holds
    // R.id.rv_items, the message names it, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
