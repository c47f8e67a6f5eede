/*
 * Binds the li_messages_matches_footer layout, whose ConstraintLayout root must contain one text
 * view with id tv_text. inflate creates the tree and bind finds that view or throws.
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
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiMessagesMatchesFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionalRegularTextView tvText;

  private LiMessagesMatchesFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionalRegularTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMessagesMatchesFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMessagesMatchesFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.li_messages_matches_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMessagesMatchesFooterBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block; a failed lookup throws right away,
    // with the resource name of tv_text in the message.
    int id = R.id.tv_text;
    FunctionalRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new LiMessagesMatchesFooterBinding((ConstraintLayout) rootView, tvText);
  }
}
