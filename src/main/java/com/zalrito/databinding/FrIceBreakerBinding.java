/*
 * Binds the fr_ice_breaker layout to two buttons, a refresh image button, three text views and a
 * content container. inflate creates the view tree and passes it to bind. bind finds six children
 * by id and fails with a NullPointerException naming the first absent one. The content container
 * is not looked up: it is the ConstraintLayout root itself, so getRoot() and vgContent refer to
 * the same object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class FrIceBreakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final AppCompatImageButton ibRefresh;

  @NonNull
  public final NKBoldTextView tvQuestion;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgContent;

  private FrIceBreakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimary, @NonNull ICBoldButton btSecondary,
      @NonNull AppCompatImageButton ibRefresh, @NonNull NKBoldTextView tvQuestion,
      @NonNull NKNormalTextView tvText, @NonNull NKBoldTextView tvTitle,
      @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.ibRefresh = ibRefresh;
    this.tvQuestion = tvQuestion;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrIceBreakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrIceBreakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; adding to it happens next when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_ice_breaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrIceBreakerBinding bind(@NonNull View rootView) {
    // Keeps the id under test, so the message after the block reports where the lookups stopped,
    // e.g. R.id.tv_question when both buttons and the refresh button resolved.
    int id;
    missingId: {
      // bt_primary is checked first, so a layout lacking every view reports this id.
      id = R.id.bt_primary;
      ICBoldButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      ICBoldButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.ib_refresh;
      AppCompatImageButton ibRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ibRefresh == null) {
        break missingId;
      }

      id = R.id.tv_question;
      NKBoldTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vgContent takes the root directly instead of searching for it, so it needs no null check
      // and no id. The cast requires the root to be a ConstraintLayout.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      // The root is passed twice, once as rootView and once as vgContent, so both fields hold the
      // same view.
      return new FrIceBreakerBinding((ConstraintLayout) rootView, btPrimary, btSecondary, ibRefresh,
          tvQuestion, tvText, tvTitle, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
