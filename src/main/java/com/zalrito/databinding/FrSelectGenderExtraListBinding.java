/*
 * Holds typed references to the six child views of the fr_select_gender_extra_list layout: a
 * search field inside a FrameLayout, a back button, a RecyclerView, a title and a status bar view.
 * inflate inflates the layout and passes its root to bind, which resolves each child by ID and
 * throws a NullPointerException naming the first one missing. The returned object only exposes
 * these views; bind casts the root to LinearLayout.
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
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class FrSelectGenderExtraListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NKNormalEditText etSearch;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final FrameLayout vgSearch;

  /**
   * Private, reached only from bind after all six lookups have succeeded, so it just stores the
   * views without checking them.
   */
  private FrSelectGenderExtraListBinding(@NonNull LinearLayout rootView,
      @NonNull NKNormalEditText etSearch, @NonNull AppCompatImageButton ibBack,
      @NonNull RecyclerView rvItems, @NonNull FunctionalBoldTextView tvTitle,
      @NonNull View vStatusbar, @NonNull FrameLayout vgSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibBack = ibBack;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
    this.vStatusbar = vStatusbar;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSelectGenderExtraListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root and to supply layout
    // parameters for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSelectGenderExtraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflater returns this layout's root; attachment, if
    // requested, happens on the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.fr_select_gender_extra_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSelectGenderExtraListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found; lookups
    // stop at the first miss.
    missingId: {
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

      // tv_title and v_statusbar are also looked up by other bindings, but the search covers only
      // views under rootView, so a view with the same ID in another layout is never picked up.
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

      id = R.id.vg_search;
      FrameLayout vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast assumes the layout root is a
      // LinearLayout.
      return new FrSelectGenderExtraListBinding((LinearLayout) rootView, etSearch, ibBack, rvItems,
          tvTitle, vStatusbar, vgSearch);
    }
    // Converts the failed integer ID into its resource name for the exception message, e.g. ending
    // in rv_items if that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
