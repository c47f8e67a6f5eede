/*
 * Binds the fr_face_verification_sheet layout to typed references for its two required children.
 * inflate builds the view tree without attaching it, adds it to a parent when asked, then passes
 * it to bind. bind looks up the RecyclerView and the title view by id and either returns a binding
 * holding both or throws, naming the first id it could not find.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrFaceVerificationSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView faceTipsRecyclerView;

  @NonNull
  public final ParagraphRegularTextView tvTitle;

  /**
   * Private, so instances come only from bind after both lookups have passed their null checks;
   * that is what makes the non-null fields hold.
   */
  private FrFaceVerificationSheetBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView faceTipsRecyclerView, @NonNull ParagraphRegularTextView tvTitle) {
    this.rootView = rootView;
    this.faceTipsRecyclerView = faceTipsRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFaceVerificationSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // and the root stays outside any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFaceVerificationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it. When
    // attachToParent is true, parent must be non-null or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fr_face_verification_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFaceVerificationSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.face_tips_recycler_view;
      RecyclerView faceTipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (faceTipsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ParagraphRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout. Any other root type
      // throws ClassCastException here even when both children were found.
      return new FrFaceVerificationSheetBinding((FrameLayout) rootView, faceTipsRecyclerView,
          tvTitle);
    }
    // Reached only through a break, with id holding the first id that failed. If both views are
    // missing, the message names face_tips_recycler_view because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
