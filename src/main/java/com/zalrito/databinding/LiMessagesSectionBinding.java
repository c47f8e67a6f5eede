/*
 * Binds the li_messages_section layout, a LinearLayout root holding a badge text view and a title
 * text view. bind checks tv_badge, then tv_title. The first one absent ends the lookup, and its
 * resource name is put in the thrown NullPointerException.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiMessagesSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionalRegularTextView tvBadge;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  /**
   * Fields are assigned only here and are final, so a binding always refers to the views it was
   * built with.
   */
  private LiMessagesSectionBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionalRegularTextView tvBadge, @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMessagesSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMessagesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent supplies only layout params. The explicit addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.li_messages_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMessagesSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view to report it below.
    int id;
    missingId: {
      id = R.id.tv_badge;
      FunctionalRegularTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both children exist. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new LiMessagesSectionBinding((LinearLayout) rootView, tvBadge, tvTitle);
    }
    // For example, a layout with tv_badge but no tv_title leaves id at R.id.tv_title, so that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
