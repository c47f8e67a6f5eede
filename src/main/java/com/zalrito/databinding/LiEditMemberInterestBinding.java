/*
 * Wraps the li_edit_member_interest layout in one object that holds typed, final references to its
 * RelativeLayout root and four child views. Both inflate overloads lead into bind. bind looks up
 * each child by id and calls the private constructor only when all four are found. If one is
 * missing, it throws a NullPointerException naming that child's id. Callers reach the children
 * through the public fields and the root through getRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.SFNormalMultilineEditText;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiEditMemberInterestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SFNormalMultilineEditText etText;

  @NonNull
  public final FunctionalRegularTextView tvRemaining;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final LinearLayout vgItem;

  private LiEditMemberInterestBinding(@NonNull RelativeLayout rootView,
      @NonNull SFNormalMultilineEditText etText, @NonNull FunctionalRegularTextView tvRemaining,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull LinearLayout vgItem) {
    this.rootView = rootView;
    this.etText = etText;
    this.tvRemaining = tvRemaining;
    this.tvTitle = tvTitle;
    this.vgItem = vgItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditMemberInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached and without layout params
    // from any parent, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditMemberInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that the inflater can build layout params
    // from it while the view stays detached. The addView below then attaches it only when asked.
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.li_edit_member_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditMemberInterestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_text;
      SFNormalMultilineEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      FunctionalRegularTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_item;
      LinearLayout vgItem = ViewBindings.findChildViewById(rootView, id);
      if (vgItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new LiEditMemberInterestBinding((RelativeLayout) rootView, etText, tvRemaining,
          tvTitle, vgItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
