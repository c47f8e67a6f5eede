/*
 * Binds the views of R.layout.ac_select_list to typed fields. The inflate overloads inflate the
 * layout and delegate to bind, which looks up ten children by id in declaration order before
 * calling the private constructor. A failed lookup ends in a NullPointerException naming that id,
 * so a returned instance has every field set. The root itself is exposed only through getRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class AcSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NKNormalEditText etSearch;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final BiggerTitleTextView tvHeader;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  /**
   * Typed as plain View, so the view under R.id.v_gradient_bottom may be of any view class; the
   * same holds for vGradientTop.
   */
  @NonNull
  public final View vGradientBottom;

  @NonNull
  public final View vGradientTop;

  @NonNull
  public final FrameLayout vgSearch;

  private AcSelectListBinding(@NonNull ConstraintLayout rootView, @NonNull NKNormalEditText etSearch,
      @NonNull AppCompatImageButton ibBack, @NonNull ProgressBar pbProgress,
      @NonNull RecyclerView rvItems, @NonNull FrameLayout toolbar,
      @NonNull BiggerTitleTextView tvHeader, @NonNull FunctionalBoldTextView tvTitle,
      @NonNull View vGradientBottom, @NonNull View vGradientTop, @NonNull FrameLayout vgSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibBack = ibBack;
    this.pbProgress = pbProgress;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
    this.vGradientBottom = vGradientBottom;
    this.vGradientTop = vGradientTop;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must place the returned root in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only supplies layout parameters; a true attachToParent requires a
    // non-null parent, which receives the root through addView.
    View root = inflater.inflate(R.layout.ac_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSelectListBinding bind(@NonNull View rootView) {
    // Set before every lookup so the exception after the block can name the id whose search
    // failed.
    int id;
    // Leaving this labeled block early means a view was missing; the normal path returns from
    // inside it and never reaches the throw.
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

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.v_gradient_bottom;
      View vGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBottom == null) {
        break missingId;
      }

      id = R.id.v_gradient_top;
      View vGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (vGradientTop == null) {
        break missingId;
      }

      id = R.id.vg_search;
      FrameLayout vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // The cast is the only type check of the root, so a root that is not a ConstraintLayout
      // fails with ClassCastException only after all ten lookups succeed.
      return new AcSelectListBinding((ConstraintLayout) rootView, etSearch, ibBack, pbProgress,
          rvItems, toolbar, tvHeader, tvTitle, vGradientBottom, vGradientTop, vgSearch);
    }
    // Reached only through a break, with id holding the failed lookup, e.g. R.id.toolbar when that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
