/*
 * Binds the li_edit_profile_text layout, a LinearLayout root holding a multiline edit text and a
 * remaining-count text view. An inflate overload builds the tree and calls bind. bind finds both
 * children by id and returns a holder with final fields, or throws a NullPointerException naming
 * the missing child.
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
import com.zalrito.widget.v5.FunctionalMultilineEditText;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiEditProfileTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionalMultilineEditText etText;

  @NonNull
  public final FunctionalRegularTextView tvRemaining;

  private LiEditProfileTextBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionalMultilineEditText etText,
      @NonNull FunctionalRegularTextView tvRemaining) {
    this.rootView = rootView;
    this.etText = etText;
    this.tvRemaining = tvRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is attached manually here, and
   * bind receives the layout root either way.
   */
  @NonNull
  public static LiEditProfileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_edit_profile_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // et_text is checked before tv_remaining, so if both are absent, only et_text is named in the
    // error.
    missingId: {
      id = R.id.et_text;
      FunctionalMultilineEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      FunctionalRegularTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even when both children exist.
      return new LiEditProfileTextBinding((LinearLayout) rootView, etText, tvRemaining);
    }
    // Reached only after a break; the id of the failed lookup is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
