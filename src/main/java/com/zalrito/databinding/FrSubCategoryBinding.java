/*
 * Holds typed references to the fr_sub_category layout: two action buttons in a button row, a
 * close button in a toolbar, a list and a title, all under a ConstraintLayout root. inflate
 * creates the view tree from the resource and passes its root to bind. bind resolves each of the
 * seven children by id in a fixed order and constructs the binding only when every one is found. A
 * single missing child aborts with an exception naming it, so callers never receive a partly
 * filled instance.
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

public final class FrSubCategoryBinding implements ViewBinding {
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
  public final BiggerTitleTextView tvTitle;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final FrameLayout vgToolbar;

  private FrSubCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimary, @NonNull ICBoldButton btSecondary,
      @NonNull AppCompatImageButton ibClose, @NonNull RecyclerView rvItems,
      @NonNull BiggerTitleTextView tvTitle, @NonNull LinearLayout vgButtons,
      @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.ibClose = ibClose;
    this.rvItems = rvItems;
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
  public static FrSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create fitting layout params. attach stays false,
    // so the returned view is the layout root, which bind requires.
    View root = inflater.inflate(R.layout.fr_sub_category, parent, false);
    // A true attachToParent with a null parent fails at this call, since addView is invoked on
    // parent unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSubCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The seven lookups stop at the first null. For example, if rv_items and vg_toolbar were both
    // absent, the exception would report rv_items, and vg_buttons would never be searched.
    missingId: {
      id = R.id.bt_primary;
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

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FrSubCategoryBinding((ConstraintLayout) rootView, btPrimary, btSecondary, ibClose,
          rvItems, tvTitle, vgButtons, vgToolbar);
    }
    // getResourceName converts the integer id left by the last attempted lookup into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
