/*
 * Binds the li_email_setting_item layout, a ConstraintLayout row holding a MaterialCheckBox and a
 * label text view. inflate builds the view tree and hands it to bind, which finds both children by
 * id before constructing the binding. The fields are final, so a binding always refers to the
 * views found at bind time.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiEmailSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox settingCheckBox;

  @NonNull
  public final FunctionalRegularTextView settingLabel;

  private LiEmailSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox settingCheckBox, @NonNull FunctionalRegularTextView settingLabel) {
    this.rootView = rootView;
    this.settingCheckBox = settingCheckBox;
    this.settingLabel = settingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEmailSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEmailSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_email_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEmailSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox is looked up before the label, so if both are absent the exception names
    // settingCheckBox. Each lookup returns null when no view under the root carries that id.
    missingId: {
      id = R.id.settingCheckBox;
      MaterialCheckBox settingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (settingCheckBox == null) {
        break missingId;
      }

      id = R.id.settingLabel;
      FunctionalRegularTextView settingLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingLabel == null) {
        break missingId;
      }

      // The root is cast without checking, so binding a view whose root is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view exception.
      return new LiEmailSettingItemBinding((ConstraintLayout) rootView, settingCheckBox,
          settingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
