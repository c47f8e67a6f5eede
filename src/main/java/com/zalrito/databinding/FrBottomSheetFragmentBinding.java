/*
 * Binds a bottom sheet layout with a title, body text and negative and positive buttons. inflate
 * inflates the layout, optionally attaches it and then calls bind. bind checks the four required
 * children in order and returns an instance only when all exist, otherwise it throws naming the
 * first missing id.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton bsActionNegative;

  @NonNull
  public final ICBoldButton bsActionPositive;

  @NonNull
  public final FunctionalRegularTextView bsText;

  @NonNull
  public final FunctionalBoldTextView bsTitle;

  private FrBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton bsActionNegative, @NonNull ICBoldButton bsActionPositive,
      @NonNull FunctionalRegularTextView bsText, @NonNull FunctionalBoldTextView bsTitle) {
    this.rootView = rootView;
    this.bsActionNegative = bsActionNegative;
    this.bsActionPositive = bsActionPositive;
    this.bsText = bsText;
    this.bsTitle = bsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is this layout root, which bind expects.
    View root = inflater.inflate(R.layout.fr_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      // Precondition: parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Negative is checked before positive, text and title; that order decides the id named if
      // several are missing.
      id = R.id.bs_action_negative;
      ICBoldButton bsActionNegative = ViewBindings.findChildViewById(rootView, id);
      if (bsActionNegative == null) {
        break missingId;
      }

      id = R.id.bs_action_positive;
      ICBoldButton bsActionPositive = ViewBindings.findChildViewById(rootView, id);
      if (bsActionPositive == null) {
        break missingId;
      }

      id = R.id.bs_text;
      FunctionalRegularTextView bsText = ViewBindings.findChildViewById(rootView, id);
      if (bsText == null) {
        break missingId;
      }

      id = R.id.bs_title;
      FunctionalBoldTextView bsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsTitle == null) {
        break missingId;
      }

      // Every field is non-null at this point; the root cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FrBottomSheetFragmentBinding((ConstraintLayout) rootView, bsActionNegative,
          bsActionPositive, bsText, bsTitle);
    }
    // Converts the failing numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
