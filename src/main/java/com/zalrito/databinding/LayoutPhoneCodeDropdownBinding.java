/*
 * Wraps the dropdown variant of the phone-code item. It uses the same tv_code_flag and
 * tv_code_value ids as LayoutPhoneCodeBinding, but with FunctionalRegularTextView for both text
 * views and a different layout resource. inflate builds the tree, and bind resolves the two
 * children by id before pairing them with the root LinearLayout, which is also exposed as
 * vgPhoneCodeItem.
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
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LayoutPhoneCodeDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionalRegularTextView tvCodeFlag;

  @NonNull
  public final FunctionalRegularTextView tvCodeValue;

  @NonNull
  public final LinearLayout vgPhoneCodeItem;

  private LayoutPhoneCodeDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionalRegularTextView tvCodeFlag,
      @NonNull FunctionalRegularTextView tvCodeValue,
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
  public static LayoutPhoneCodeDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneCodeDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from the dropdown resource; the parent only influences layout params.
    View root = inflater.inflate(R.layout.layout_phone_code_dropdown, parent, false);
    // With attachToParent true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneCodeDropdownBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to the view that was not found.
    int id;
    // If the view with tv_code_flag exists but is not a FunctionalRegularTextView, the typed
    // assignment throws ClassCastException instead of the missing-view error.
    missingId: {
      id = R.id.tv_code_flag;
      FunctionalRegularTextView tvCodeFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeFlag == null) {
        break missingId;
      }

      id = R.id.tv_code_value;
      FunctionalRegularTextView tvCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      LinearLayout vgPhoneCodeItem = (LinearLayout) rootView;

      return new LayoutPhoneCodeDropdownBinding((LinearLayout) rootView, tvCodeFlag, tvCodeValue,
          vgPhoneCodeItem);
    }
    // id names whichever of the two lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
