/*
 * Binds the welcome info page layout, exposing its page indicator and item list on a
 * ConstraintLayout root. inflate expands the layout and calls bind. bind requires both children
 * and throws, naming the first missing id, if either is absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;

public final class FrWelcomeInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final RecyclerView rvItems;

  private FrWelcomeInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicator pageIndicator, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWelcomeInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWelcomeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own root. An attachToParent of true
    // needs a non-null parent for the later addView.
    View root = inflater.inflate(R.layout.fr_welcome_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWelcomeInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each of the two lookups. If pageIndicator is missing, the break leaves its
    // id for the message even when rv_items is missing too.
    missingId: {
      id = R.id.pageIndicator;
      PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a differently typed root throws
      // ClassCastException here.
      return new FrWelcomeInfoItemBinding((ConstraintLayout) rootView, pageIndicator, rvItems);
    }
    // Only a failed lookup gets here. The id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
