/*
 * Holds typed references to the views of the li_profile_widget_interest layout, a ConstraintLayout
 * root with a multiline edit text, an image button, the text view tv_remaining and a title. Both
 * inflate overloads end in bind, which checks four IDs in order, reuses the root as vgContent, and
 * throws on the first ID it cannot find. A returned holder therefore has all six fields set, with
 * rootView and vgContent being the same object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.SFNormalMultilineEditText;

public final class LiProfileWidgetInterestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SFNormalMultilineEditText etInterest;

  @NonNull
  public final AppCompatImageButton ibDelete;

  @NonNull
  public final AppCompatTextView tvRemaining;

  @NonNull
  public final NKBoldTextView tvTitle;

  /**
   * Same object as rootView, so it is a second typed name for the root rather than a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  private LiProfileWidgetInterestBinding(@NonNull ConstraintLayout rootView,
      @NonNull SFNormalMultilineEditText etInterest, @NonNull AppCompatImageButton ibDelete,
      @NonNull AppCompatTextView tvRemaining, @NonNull NKBoldTextView tvTitle,
      @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.etInterest = etInterest;
    this.ibDelete = ibDelete;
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
  public static LiProfileWidgetInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileWidgetInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_widget_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileWidgetInterestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is et_interest, ib_delete, tv_remaining, tv_title. If ib_delete and tv_title
      // are both absent, id is still ib_delete when the break fires, and that is the name
      // reported.
      id = R.id.et_interest;
      SFNormalMultilineEditText etInterest = ViewBindings.findChildViewById(rootView, id);
      if (etInterest == null) {
        break missingId;
      }

      id = R.id.ib_delete;
      AppCompatImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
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

      // The root layout doubles as the content group
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      // Passes rootView twice, once as the root and once as vgContent. The cast to
      // ConstraintLayout throws ClassCastException if the layout root is another type.
      return new LiProfileWidgetInterestBinding((ConstraintLayout) rootView, etInterest, ibDelete,
          tvRemaining, tvTitle, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
