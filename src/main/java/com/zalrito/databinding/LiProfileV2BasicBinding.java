/*
 * Binds the li_profile_v2_basic layout: a title text view and a FlowLayout of fields inside a
 * LinearLayout root. inflate creates the tree and bind finds both children, title first. bind
 * returns the binding only if both are present; otherwise it throws naming the missing id.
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
import com.zalrito.widget.FlowLayout;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiProfileV2BasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final FlowLayout vgFields;

  private LiProfileV2BasicBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull FlowLayout vgFields) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vgFields = vgFields;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2BasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2BasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, and a null parent with
    // true throws a NullPointerException.
    View root = inflater.inflate(R.layout.li_profile_v2_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2BasicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_fields;
      // Reached only when tv_title was found, so an absent vg_fields is reported by itself.
      FlowLayout vgFields = ViewBindings.findChildViewById(rootView, id);
      if (vgFields == null) {
        break missingId;
      }

      // The root cast runs last; a root of another type throws ClassCastException.
      return new LiProfileV2BasicBinding((LinearLayout) rootView, tvTitle, vgFields);
    }
    // id is the lookup that failed, either tv_title or vg_fields, and getResourceName turns it
    // into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
