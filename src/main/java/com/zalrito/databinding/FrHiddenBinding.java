/*
 * Binds the hidden-state layout, R.layout.fr_hidden, to typed fields for a button, two text views,
 * a spacer View and a nested header binding. inflate creates the tree and hands it to bind, which
 * checks the five required children in a fixed order and throws at the first one missing. The
 * private constructor receives them only when all five are present.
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
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.ParagraphRegularTextView;
import com.zalrito.widget.v5.RedactionBoldTextView;

public final class FrHiddenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btActivate;

  /**
   * A WaitingListHeaderBinding wrapping the included header view, not the view itself.
   */
  @NonNull
  public final WaitingListHeaderBinding header;

  @NonNull
  public final ParagraphRegularTextView tvBody;

  @NonNull
  public final RedactionBoldTextView tvHeader;

  @NonNull
  public final View vSpace;

  private FrHiddenBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btActivate,
      @NonNull WaitingListHeaderBinding header, @NonNull ParagraphRegularTextView tvBody,
      @NonNull RedactionBoldTextView tvHeader, @NonNull View vSpace) {
    this.rootView = rootView;
    this.btActivate = btActivate;
    this.header = header;
    this.tvBody = tvBody;
    this.tvHeader = tvHeader;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrHiddenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_activate;
      ICBoldButton btActivate = ViewBindings.findChildViewById(rootView, id);
      if (btActivate == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built as soon as header is found, before tv_body, tv_header and
      // v_space are checked. So WaitingListHeaderBinding.bind runs even when a later view turns
      // out to be missing.
      WaitingListHeaderBinding binding_header = WaitingListHeaderBinding.bind(header);

      id = R.id.tv_body;
      ParagraphRegularTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_header;
      RedactionBoldTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      return new FrHiddenBinding((LinearLayout) rootView, btActivate, binding_header, tvBody,
          tvHeader, vSpace);
    }
    // Example: if bt_activate and header are found but tv_body is not, id still holds R.id.tv_body
    // at the break. The message then ends with that resource name in package:type/entry form, such
    // as ...:id/tv_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
