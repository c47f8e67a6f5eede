/*
 * Wraps the discover toolbar layout in typed fields: the Toolbar root, a search text field, a
 * search image button, a bold title and two FrameLayout groups. inflate builds the tree and hands
 * it to bind. bind can also take an existing tree, and it resolves every child or throws naming
 * the first one missing.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.SFNormalEditText;

public final class LayoutDiscoverToolbarBinding implements ViewBinding {
  /**
   * Same object as discoverToolbar once bind has run.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar discoverToolbar;

  @NonNull
  public final SFNormalEditText etSearchField;

  @NonNull
  public final AppCompatImageButton ibSearch;

  @NonNull
  public final NKBoldTextView tvScreenTitle;

  @NonNull
  public final FrameLayout vgSearchButton;

  @NonNull
  public final FrameLayout vgSearchField;

  private LayoutDiscoverToolbarBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar discoverToolbar, @NonNull SFNormalEditText etSearchField,
      @NonNull AppCompatImageButton ibSearch, @NonNull NKBoldTextView tvScreenTitle,
      @NonNull FrameLayout vgSearchButton, @NonNull FrameLayout vgSearchField) {
    this.rootView = rootView;
    this.discoverToolbar = discoverToolbar;
    this.etSearchField = etSearchField;
    this.ibSearch = ibSearch;
    this.tvScreenTitle = tvScreenTitle;
    this.vgSearchButton = vgSearchButton;
    this.vgSearchField = vgSearchField;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false applies parent-derived layout params and still
    // returns the Toolbar root. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_discover_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the root cast comes first, so a root that is not a Toolbar fails with
      // ClassCastException before any child lookup.
      Toolbar discoverToolbar = (Toolbar) rootView;

      id = R.id.et_search_field;
      SFNormalEditText etSearchField = ViewBindings.findChildViewById(rootView, id);
      if (etSearchField == null) {
        break missingId;
      }

      id = R.id.ib_search;
      AppCompatImageButton ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.tv_screen_title;
      NKBoldTextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are absent the exception names the
      // earliest one; for example, et_search_field is reported before vg_search_field.
      id = R.id.vg_search_button;
      FrameLayout vgSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (vgSearchButton == null) {
        break missingId;
      }

      id = R.id.vg_search_field;
      FrameLayout vgSearchField = ViewBindings.findChildViewById(rootView, id);
      if (vgSearchField == null) {
        break missingId;
      }

      return new LayoutDiscoverToolbarBinding((Toolbar) rootView, discoverToolbar, etSearchField,
          ibSearch, tvScreenTitle, vgSearchButton, vgSearchField);
    }
    // getResourceName turns the numeric ID back into its full resource name for the message. An ID
    // with no resource name would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
