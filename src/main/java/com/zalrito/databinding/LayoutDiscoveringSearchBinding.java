/*
 * Gives typed access to the discovering-search layout: a search field, a guideline, two city
 * labels, a close text and a toolbar container. Both inflate overloads load
 * R.layout.layout_discovering_search and pass the new root to bind, which looks up each required
 * child by id and builds the holder. bind can also be called directly on a view that was inflated
 * elsewhere. The root must be a LinearLayout, and a missing child stops construction with an
 * exception naming its id, so every field of a returned binding is set.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalEditText;

public final class LayoutDiscoveringSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as vgDiscoveringSearch.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NKNormalEditText etSearch;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NKBoldTextView tvCity;

  @NonNull
  public final NKBoldTextView tvCityValue;

  @NonNull
  public final AppCompatTextView tvDiscoveringSearchClose;

  /**
   * Not a child: bind sets it by casting the root view, so it aliases rootView.
   */
  @NonNull
  public final LinearLayout vgDiscoveringSearch;

  @NonNull
  public final ConstraintLayout vgDiscoveringSearchToolbar;

  private LayoutDiscoveringSearchBinding(@NonNull LinearLayout rootView,
      @NonNull NKNormalEditText etSearch, @NonNull Guideline guideline,
      @NonNull NKBoldTextView tvCity, @NonNull NKBoldTextView tvCityValue,
      @NonNull AppCompatTextView tvDiscoveringSearchClose,
      @NonNull LinearLayout vgDiscoveringSearch,
      @NonNull ConstraintLayout vgDiscoveringSearchToolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.guideline = guideline;
    this.tvCity = tvCity;
    this.tvCityValue = tvCityValue;
    this.tvDiscoveringSearchClose = tvDiscoveringSearchClose;
    this.vgDiscoveringSearch = vgDiscoveringSearch;
    this.vgDiscoveringSearchToolbar = vgDiscoveringSearchToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoveringSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveringSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching would make it return the parent
    // instead of the layout root that bind needs; attaching is done by addView below instead.
    View root = inflater.inflate(R.layout.layout_discovering_search, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveringSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with id holding the
    // first missing view in lookup order; for example, if et_search is found but guideline is not,
    // id is R.id.guideline when the block exits.
    missingId: {
      id = R.id.et_search;
      NKNormalEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_city;
      NKBoldTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_city_value;
      NKBoldTextView tvCityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCityValue == null) {
        break missingId;
      }

      id = R.id.tv_discovering_search_close;
      AppCompatTextView tvDiscoveringSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoveringSearchClose == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because this view is the root itself; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout vgDiscoveringSearch = (LinearLayout) rootView;

      id = R.id.vg_discovering_search_toolbar;
      ConstraintLayout vgDiscoveringSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgDiscoveringSearchToolbar == null) {
        break missingId;
      }

      return new LayoutDiscoveringSearchBinding((LinearLayout) rootView, etSearch, guideline,
          tvCity, tvCityValue, tvDiscoveringSearchClose, vgDiscoveringSearch,
          vgDiscoveringSearchToolbar);
    }
    // Turns the numeric id left by the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
