/*
 * Binds the li_settings_switch layout, a ConstraintLayout root containing a switch and a title
 * text view. The root itself is exposed as vgRoot, so vgRoot and rootView refer to the same view.
 * bind looks up sw_setting and then tv_title, and either returns a full holder or throws, naming
 * the first missing id.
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
import com.zalrito.widget.ICSwitchCompat;
import com.zalrito.widget.NKNormalTextView;

public final class LiSettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICSwitchCompat swSetting;

  @NonNull
  public final NKNormalTextView tvTitle;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  private LiSettingsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICSwitchCompat swSetting, @NonNull NKNormalTextView tvTitle,
      @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.swSetting = swSetting;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root requires attachToRoot false here. A requested attach goes through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.li_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSettingsSwitchBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    // Only the two children are searched for. vgRoot is taken from the root directly, because
    // findChildViewById looks only below the root and would never match it.
    missingId: {
      id = R.id.sw_setting;
      ICSwitchCompat swSetting = ViewBindings.findChildViewById(rootView, id);
      if (swSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKNormalTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the holder is
      // built.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new LiSettingsSwitchBinding((ConstraintLayout) rootView, swSetting, tvTitle, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
