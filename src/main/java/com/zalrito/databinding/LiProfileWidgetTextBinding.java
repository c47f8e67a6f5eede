/*
 * Binds the free-text profile widget: a title, a multiline edit field, a text view beside it and
 * the root container. inflate produces the view tree and hands it to bind. bind resolves each
 * child by id and either returns a complete binding or throws with the name of the first missing
 * view.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.SFNormalMultilineEditText;

public final class LiProfileWidgetTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SFNormalMultilineEditText etInterest;

  @NonNull
  public final AppCompatTextView tvRemaining;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgContent;

  private LiProfileWidgetTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull SFNormalMultilineEditText etInterest, @NonNull AppCompatTextView tvRemaining,
      @NonNull NKBoldTextView tvTitle, @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.etInterest = etInterest;
    this.tvRemaining = tvRemaining;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileWidgetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileWidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; attachment is done by addView below only when
    // requested, so a null parent with attachToParent true fails with NullPointerException.
    View root = inflater.inflate(R.layout.li_profile_widget_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileWidgetTextBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in the order et_interest, tv_remaining, tv_title. Assigning id before
    // every search is what lets the failure path after the block name the exact view that broke
    // the chain.
    missingId: {
      id = R.id.et_interest;
      SFNormalMultilineEditText etInterest = ViewBindings.findChildViewById(rootView, id);
      if (etInterest == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      AppCompatTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No search is needed for vgContent, since it is the root itself; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new LiProfileWidgetTextBinding((ConstraintLayout) rootView, etInterest, tvRemaining,
          tvTitle, vgContent);
    }
    // Runs only when a lookup returned null. With tv_remaining absent, for example, the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
