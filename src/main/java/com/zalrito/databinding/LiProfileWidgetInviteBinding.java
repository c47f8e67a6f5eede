/*
 * Holds typed references to the views of the invite widget layout, so callers can reach the
 * button, texts and container without repeated id lookups. Both inflate methods build the view
 * tree and pass it to bind. bind looks up each required child by id and returns an instance whose
 * fields never change; if any child is absent, it throws instead.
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
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiProfileWidgetInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgContent;

  private LiProfileWidgetInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull NKNormalTextView tvText,
      @NonNull NKBoldTextView tvTitle, @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.btAction = btAction;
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
  public static LiProfileWidgetInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileWidgetInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent can still supply
    // layout parameters; attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.li_profile_widget_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileWidgetInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so breaking out of this block leaves id
    // naming the first missing view, checked in the order bt_action, tv_text, tv_title.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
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

      // vgContent is the root itself, so both fields refer to the same ConstraintLayout; a root of
      // any other type fails here with ClassCastException.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new LiProfileWidgetInviteBinding((ConstraintLayout) rootView, btAction, tvText,
          tvTitle, vgContent);
    }
    // Reached only through a break; the exception message ends with the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
