/*
 * Wraps the inverted enjoy widget layout, a ConstraintLayout root with a title, two bold buttons
 * and a LinearLayout button group, in typed fields. inflate creates the tree and passes it to
 * bind, which also works on an existing tree. bind resolves every child view and throws if one is
 * missing.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalTextView;

public final class LayoutEnjoyWidgetInvertedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btEnjoyButton1;

  @NonNull
  public final ICBoldButton btEnjoyButton2;

  @NonNull
  public final NKNormalTextView tvEnjoyTitle;

  /**
   * Same instance as rootView; bind fills both from the cast root.
   */
  @NonNull
  public final ConstraintLayout vgEnjoy;

  @NonNull
  public final LinearLayout vgEnjoyButtons;

  private LayoutEnjoyWidgetInvertedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btEnjoyButton1, @NonNull ICBoldButton btEnjoyButton2,
      @NonNull NKNormalTextView tvEnjoyTitle, @NonNull ConstraintLayout vgEnjoy,
      @NonNull LinearLayout vgEnjoyButtons) {
    this.rootView = rootView;
    this.btEnjoyButton1 = btEnjoyButton1;
    this.btEnjoyButton2 = btEnjoyButton2;
    this.tvEnjoyTitle = tvEnjoyTitle;
    this.vgEnjoy = vgEnjoy;
    this.vgEnjoyButtons = vgEnjoyButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnjoyWidgetInvertedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnjoyWidgetInvertedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params, and
    // inflate returns the root rather than the parent. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_enjoy_widget_inverted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnjoyWidgetInvertedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id pointing at the view
    // that was not found and the message below can name it.
    missingId: {
      id = R.id.bt_enjoy_button1;
      ICBoldButton btEnjoyButton1 = ViewBindings.findChildViewById(rootView, id);
      if (btEnjoyButton1 == null) {
        break missingId;
      }

      id = R.id.bt_enjoy_button2;
      ICBoldButton btEnjoyButton2 = ViewBindings.findChildViewById(rootView, id);
      if (btEnjoyButton2 == null) {
        break missingId;
      }

      id = R.id.tv_enjoy_title;
      NKNormalTextView tvEnjoyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnjoyTitle == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the three earlier lookups have already succeeded.
      ConstraintLayout vgEnjoy = (ConstraintLayout) rootView;

      // Example: if only vg_enjoy_buttons is absent, the earlier steps pass, id holds
      // R.id.vg_enjoy_buttons, and the exception names that resource.
      id = R.id.vg_enjoy_buttons;
      LinearLayout vgEnjoyButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgEnjoyButtons == null) {
        break missingId;
      }

      return new LayoutEnjoyWidgetInvertedBinding((ConstraintLayout) rootView, btEnjoyButton1,
          btEnjoyButton2, tvEnjoyTitle, vgEnjoy, vgEnjoyButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
