/*
 * Binds the full discovering widget layout: a ConstraintLayout root with a list container, a
 * progress container, a RecyclerView of cards, a scroll thumb view, a bold title and a
 * PageIndicator. inflate creates the tree and passes it to bind. bind resolves the six children by
 * id, in the order the fields are declared, and builds the binding only when each is present; any
 * absent child ends in an exception that names it.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiDiscoveringWidgetFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView rvCards;

  /**
   * Typed only as View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View scrollThumb;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final PageIndicator vpCardsIndicator;

  private LiDiscoveringWidgetFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout listContainer, @NonNull FrameLayout progressContainer,
      @NonNull RecyclerView rvCards, @NonNull View scrollThumb,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull PageIndicator vpCardsIndicator) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.progressContainer = progressContainer;
    this.rvCards = rvCards;
    this.scrollThumb = scrollThumb;
    this.tvTitle = tvTitle;
    this.vpCardsIndicator = vpCardsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoveringWidgetFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringWidgetFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false gives the root layout params for that parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.li_discovering_widget_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringWidgetFullBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // Ids here use both snake_case and camelCase forms. Each must match the layout exactly, or
      // the lookup returns null and bind throws.
      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.scrollThumb;
      View scrollThumb = ViewBindings.findChildViewById(rootView, id);
      if (scrollThumb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_cards_indicator;
      // As the last lookup, this is only reached when the other five children exist; a layout
      // missing only the indicator reports vp_cards_indicator.
      PageIndicator vpCardsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpCardsIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LiDiscoveringWidgetFullBinding((ConstraintLayout) rootView, listContainer,
          progressContainer, rvCards, scrollThumb, tvTitle, vpCardsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
