/*
 * Wraps the phone-code item layout, a LinearLayout with a flag text view and a code value text
 * view. inflate creates the tree and passes it to bind, which finds both children by id and pairs
 * them with the root. vgPhoneCodeItem and getRoot give the same LinearLayout.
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
import com.zalrito.widget.NKNormalTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LayoutPhoneCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NKNormalTextView tvCodeFlag;

  @NonNull
  public final FunctionalBoldTextView tvCodeValue;

  @NonNull
  public final LinearLayout vgPhoneCodeItem;

  private LayoutPhoneCodeBinding(@NonNull LinearLayout rootView,
      @NonNull NKNormalTextView tvCodeFlag, @NonNull FunctionalBoldTextView tvCodeValue,
      @NonNull LinearLayout vgPhoneCodeItem) {
    this.rootView = rootView;
    this.tvCodeFlag = tvCodeFlag;
    this.tvCodeValue = tvCodeValue;
    this.vgPhoneCodeItem = vgPhoneCodeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens after inflation.
    View root = inflater.inflate(R.layout.layout_phone_code, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneCodeBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to the view that was not found.
    int id;
    // Flag first, then value: a missing tv_code_flag stops the search before tv_code_value is
    // looked up, so only the first missing id is ever reported.
    missingId: {
      id = R.id.tv_code_flag;
      NKNormalTextView tvCodeFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeFlag == null) {
        break missingId;
      }

      id = R.id.tv_code_value;
      FunctionalBoldTextView tvCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      LinearLayout vgPhoneCodeItem = (LinearLayout) rootView;

      return new LayoutPhoneCodeBinding((LinearLayout) rootView, tvCodeFlag, tvCodeValue,
          vgPhoneCodeItem);
    }
    // Builds the message from the id left at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
