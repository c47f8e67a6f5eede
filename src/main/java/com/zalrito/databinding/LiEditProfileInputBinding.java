/*
 * Binds the li_edit_profile_input layout, whose root is a ConstraintLayout, to typed references
 * for a multiline edit text, a switch, a text view beside it, a FrameLayout field container and
 * the root itself. inflate builds the tree and passes it to bind. bind resolves the four children
 * by id in order and either constructs the binding or throws a NullPointerException naming the
 * first missing id.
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
import com.zalrito.widget.SFNormalMultilineEditText;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiEditProfileInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SFNormalMultilineEditText etInput;

  @NonNull
  public final ICSwitchCompat swShow;

  @NonNull
  public final FunctionalRegularTextView tvShow;

  @NonNull
  public final FrameLayout vgField;

  /**
   * The same object as rootView, because bind fills this field with the root instead of a
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  private LiEditProfileInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull SFNormalMultilineEditText etInput, @NonNull ICSwitchCompat swShow,
      @NonNull FunctionalRegularTextView tvShow, @NonNull FrameLayout vgField,
      @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.swShow = swShow;
    this.tvShow = tvShow;
    this.vgField = vgField;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditProfileInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent but not attached, so it takes the parent's layout
    // params. It is added only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.li_edit_profile_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_input;
      // The declared type of the variable sets the generic return type. A view with this id but a
      // different class makes this assignment throw ClassCastException instead of breaking out of
      // the block.
      SFNormalMultilineEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.sw_show;
      ICSwitchCompat swShow = ViewBindings.findChildViewById(rootView, id);
      if (swShow == null) {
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

      // The root is used as is rather than searched for, since the child lookups never examine the
      // root view itself.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new LiEditProfileInputBinding((ConstraintLayout) rootView, etInput, swShow, tvShow,
          vgField, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
