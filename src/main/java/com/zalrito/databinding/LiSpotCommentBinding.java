/*
 * Binds the li_spot_comment layout, a ConstraintLayout root with three required children found by
 * the ids comment, commentName and commentPicture. They are typed as a regular text view, a bold
 * text view and a RoundedImageView. Callers inflate through either overload or bind an existing
 * root. bind resolves the three in that order and builds the holder only when all exist.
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
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.RedactionRegularTextView;

public final class LiSpotCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RedactionRegularTextView comment;

  @NonNull
  public final FunctionalBoldTextView commentName;

  @NonNull
  public final RoundedImageView commentPicture;

  private LiSpotCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RedactionRegularTextView comment, @NonNull FunctionalBoldTextView commentName,
      @NonNull RoundedImageView commentPicture) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentName = commentName;
    this.commentPicture = commentPicture;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSpotCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSpotCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. attachToParent true then adds it with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.li_spot_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSpotCommentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    // The search stops at the first null, so if commentName and commentPicture are both missing,
    // only commentName is reported.
    missingId: {
      id = R.id.comment;
      RedactionRegularTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentName;
      FunctionalBoldTextView commentName = ViewBindings.findChildViewById(rootView, id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.commentPicture;
      RoundedImageView commentPicture = ViewBindings.findChildViewById(rootView, id);
      if (commentPicture == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new LiSpotCommentBinding((ConstraintLayout) rootView, comment, commentName,
          commentPicture);
    }
    // The numeric id left by the failed step is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
