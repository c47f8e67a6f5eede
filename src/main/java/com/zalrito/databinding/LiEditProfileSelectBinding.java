/*
 * Binds the li_edit_profile_select layout, a ConstraintLayout root holding a switch, two text
 * views and a FrameLayout field container. An inflate overload builds the tree and calls bind.
 * bind resolves the four children by id in a fixed order and returns a holder with final fields.
 * If any child is absent, the call ends with a NullPointerException that names the first missing
 * id.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICSwitchCompat;
import com.zalrito.widget.TabTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiEditProfileSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICSwitchCompat swShow;

  @NonNull
  public final TabTitleTextView tvSelect;

  @NonNull
  public final FunctionalRegularTextView tvShow;

  /**
   * Typed as FrameLayout, so the vg_field element in the layout must be that class or a subclass
   * of it.
   */
  @NonNull
  public final FrameLayout vgField;

  private LiEditProfileSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICSwitchCompat swShow, @NonNull TabTitleTextView tvSelect,
      @NonNull FunctionalRegularTextView tvShow, @NonNull FrameLayout vgField) {
    this.rootView = rootView;
    this.swShow = swShow;
    this.tvSelect = tvSelect;
    this.tvShow = tvShow;
    this.vgField = vgField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The inflater gets attach false, so the
   * returned root is the layout's own ConstraintLayout rather than the parent.
   */
  @NonNull
  public static LiEditProfileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_edit_profile_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileSelectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Order is sw_show, tv_select, tv_show, vg_field, and id always holds the lookup in progress.
    // For example, a layout lacking only tv_show fails after two successful lookups and reports
    // tv_show.
    missingId: {
      id = R.id.sw_show;
      ICSwitchCompat swShow = ViewBindings.findChildViewById(rootView, id);
      if (swShow == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TabTitleTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_show;
      FunctionalRegularTextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.vg_field;
      FrameLayout vgField = ViewBindings.findChildViewById(rootView, id);
      if (vgField == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException once
      // all children are found.
      return new LiEditProfileSelectBinding((ConstraintLayout) rootView, swShow, tvSelect, tvShow,
          vgField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
