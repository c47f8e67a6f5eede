/*
 * Wraps the li_select_list_text layout, rooted in a LinearLayout, and exposes six required
 * children: an action button, a multiline text field, its input container, and error, name and
 * remaining-count text views. Both inflate overloads funnel into bind, which resolves each child
 * by id and builds the binding only when all six are present. Otherwise it throws, naming the
 * first absent id.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.SFNormalMultilineEditText;
import com.zalrito.widget.TabTitleTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiSelectListTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final SFNormalMultilineEditText etText;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final FunctionalBoldTextView tvError;

  @NonNull
  public final TabTitleTextView tvName;

  @NonNull
  public final FunctionalBoldTextView tvRemaining;

  private LiSelectListTextBinding(@NonNull LinearLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull SFNormalMultilineEditText etText,
      @NonNull ConstraintLayout inputContainer, @NonNull FunctionalBoldTextView tvError,
      @NonNull TabTitleTextView tvName, @NonNull FunctionalBoldTextView tvRemaining) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.etText = etText;
    this.inputContainer = inputContainer;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvRemaining = tvRemaining;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSelectListTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-dependent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSelectListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns this layout's root. Attaching is done by
    // addView below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.li_select_list_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSelectListTextBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    // Lookups run in a fixed order and the first null stops the search, so if both et_text and
    // tv_error are missing, the exception names only et_text.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.et_text;
      SFNormalMultilineEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.input_container;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.tv_error;
      FunctionalBoldTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TabTitleTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      FunctionalBoldTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is handed some other
      // view type.
      return new LiSelectListTextBinding((LinearLayout) rootView, btAction, etText, inputContainer,
          tvError, tvName, tvRemaining);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
