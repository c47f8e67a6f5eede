/*
 * Binds the li_edit_profile_prompts layout, whose root is a ConstraintLayout, to a PageIndicator,
 * a RecyclerView and two text views. Inflation and binding follow one path: an inflate overload
 * builds the tree and calls bind. bind resolves each child by id and returns an immutable holder.
 * A missing child ends the call with a NullPointerException naming the first id that failed.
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
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiEditProfilePromptsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like the other children, so the layout must declare pi_prompts as a PageIndicator;
   * a different class there would fail when the lookup result is assigned.
   */
  @NonNull
  public final PageIndicator piPrompts;

  @NonNull
  public final RecyclerView rvPrompts;

  @NonNull
  public final FunctionalRegularTextView tvText;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  private LiEditProfilePromptsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicator piPrompts, @NonNull RecyclerView rvPrompts,
      @NonNull FunctionalRegularTextView tvText, @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.piPrompts = piPrompts;
    this.rvPrompts = rvPrompts;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfilePromptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. The root is resolved against the
   * parent but attached manually, so bind always receives the layout's own root.
   */
  @NonNull
  public static LiEditProfilePromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_edit_profile_prompts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfilePromptsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookup order is pi_prompts, rv_prompts, tv_text, tv_title. A break carries out the id of the
    // failed lookup, so if only tv_title is absent, the first three succeed and the message names
    // tv_title.
    missingId: {
      id = R.id.pi_prompts;
      PageIndicator piPrompts = ViewBindings.findChildViewById(rootView, id);
      if (piPrompts == null) {
        break missingId;
      }

      id = R.id.rv_prompts;
      RecyclerView rvPrompts = ViewBindings.findChildViewById(rootView, id);
      if (rvPrompts == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FunctionalRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when all four
      // children exist.
      return new LiEditProfilePromptsBinding((ConstraintLayout) rootView, piPrompts, rvPrompts,
          tvText, tvTitle);
    }
    // getResourceName expands the id to its package:type/entry form, and concat appends it to the
    // fixed prefix for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
