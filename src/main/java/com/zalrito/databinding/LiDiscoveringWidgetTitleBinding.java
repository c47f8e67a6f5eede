/*
 * Binds a layout whose root is itself the single title text view, so rootView and tvTitle refer to
 * the same FunctionalBoldTextView object. inflate builds it from
 * R.layout.li_discovering_widget_title, and bind only checks for null and casts, with no child
 * lookup.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiDiscoveringWidgetTitleBinding implements ViewBinding {
  @NonNull
  private final FunctionalBoldTextView rootView;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  private LiDiscoveringWidgetTitleBinding(@NonNull FunctionalBoldTextView rootView,
      @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FunctionalBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoveringWidgetTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringWidgetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_discovering_widget_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringWidgetTitleBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check a null root would yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FunctionalBoldTextView.
    FunctionalBoldTextView tvTitle = (FunctionalBoldTextView) rootView;
    return new LiDiscoveringWidgetTitleBinding((FunctionalBoldTextView) rootView, tvTitle);
  }
}
