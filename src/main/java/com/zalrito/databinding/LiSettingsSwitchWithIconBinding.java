/*
 * Binds the li_settings_switch_with_icon layout and holds typed references to only two children,
 * the sw_setting switch and the tv_title text, plus the ConstraintLayout root. The root is exposed
 * twice, as rootView and as vgRoot. Both inflate overloads end in bind, which resolves the
 * children in order and throws on the first one absent.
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

public final class LiSettingsSwitchWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICSwitchCompat swSetting;

  @NonNull
  public final NKNormalTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgRoot;

  private LiSettingsSwitchWithIconBinding(@NonNull ConstraintLayout rootView,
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
  public static LiSettingsSwitchWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSettingsSwitchWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view the layout root. Attachment follows only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.li_settings_switch_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSettingsSwitchWithIconBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.sw_setting;
      // If sw_setting is missing, tv_title is never checked, so the message names sw_setting even
      // when both are absent.
      ICSwitchCompat swSetting = ViewBindings.findChildViewById(rootView, id);
      if (swSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKNormalTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vgRoot is the root cast again, not a child lookup, so it cannot be missing.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new LiSettingsSwitchWithIconBinding((ConstraintLayout) rootView, swSetting, tvTitle,
          vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
