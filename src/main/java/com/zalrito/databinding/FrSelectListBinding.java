/*
 * Holds typed references to the ten child views of the fr_select_list layout: an action button, a
 * search field in a FrameLayout, a back button, a RecyclerView, a toolbar LinearLayout, header and
 * title text, and two plain views. inflate inflates the layout and calls bind on its root; bind
 * resolves the children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first missing ID. Apart from these views and the LinearLayout
 * root returned by getRoot, the object holds no state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class FrSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final NKNormalEditText etSearch;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Unlike the other view-group fields this one is named by its layout ID, toolbar, which bind
   * looks up directly.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final BiggerTitleTextView tvHeader;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  /**
   * Held as a plain View, matching what bind requests for v_gradient, so using it as anything more
   * specific needs a cast.
   */
  @NonNull
  public final View vGradient;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final FrameLayout vgSearch;

  /**
   * Private so the only way to build a binding is through bind, which guarantees all eleven
   * arguments, the root included, are non-null.
   */
  private FrSelectListBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull NKNormalEditText etSearch, @NonNull AppCompatImageButton ibBack,
      @NonNull RecyclerView rvItems, @NonNull LinearLayout toolbar,
      @NonNull BiggerTitleTextView tvHeader, @NonNull FunctionalBoldTextView tvTitle,
      @NonNull View vGradient, @NonNull View vStatusbar, @NonNull FrameLayout vgSearch) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.etSearch = etSearch;
    this.ibBack = ibBack;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
    this.vGradient = vGradient;
    this.vStatusbar = vStatusbar;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the returned root is not attached anywhere and its
    // XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root itself; a non-null parent is
    // used only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fr_select_list, parent, false);
    // Manual attachment means a null parent combined with attachToParent true fails in addView
    // rather than inside the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSelectListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup and the labelled block is left at the first null, so
    // the code after the block always reports exactly the ID that failed and skips the rest.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.et_search;
      NKNormalEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // Example: if toolbar were missing, bt_action, et_search, ib_back and rv_items would
      // resolve, id would become R.id.toolbar, and the exception would name that ID without
      // checking tv_header or later views.
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_header;
      BiggerTitleTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_search;
      FrameLayout vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed; the cast of rootView to LinearLayout throws a
      // ClassCastException if the layout root has another type.
      return new FrSelectListBinding((LinearLayout) rootView, btAction, etSearch, ibBack, rvItems,
          toolbar, tvHeader, tvTitle, vGradient, vStatusbar, vgSearch);
    }
    // getResourceName maps the integer ID to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
