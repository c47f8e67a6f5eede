/*
 * Gives typed access to the enjoy widget layout: two buttons, a title and a button row, under a
 * ConstraintLayout root. Both inflate overloads load R.layout.layout_enjoy_widget, optionally add
 * the root to a parent, and then call bind. bind resolves each child by id in a fixed order and
 * fails on the first one it cannot find, so a returned binding never holds a null view.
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
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LayoutEnjoyWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btEnjoyButton1;

  @NonNull
  public final ICBoldButton btEnjoyButton2;

  @NonNull
  public final FunctionalRegularTextView tvEnjoyTitle;

  /**
   * The root itself, assigned in bind by casting rather than by lookup, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vgEnjoy;

  @NonNull
  public final LinearLayout vgEnjoyButtons;

  private LayoutEnjoyWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btEnjoyButton1, @NonNull ICBoldButton btEnjoyButton2,
      @NonNull FunctionalRegularTextView tvEnjoyTitle, @NonNull ConstraintLayout vgEnjoy,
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
  public static LayoutEnjoyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnjoyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout root; attaching is done separately
    // by addView.
    View root = inflater.inflate(R.layout.layout_enjoy_widget, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnjoyWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the missing view; for example,
    // if bt_enjoy_button2 is absent, the two button lookups run and the title is never searched.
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
      FunctionalRegularTextView tvEnjoyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnjoyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout vgEnjoy = (ConstraintLayout) rootView;

      id = R.id.vg_enjoy_buttons;
      LinearLayout vgEnjoyButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgEnjoyButtons == null) {
        break missingId;
      }

      return new LayoutEnjoyWidgetBinding((ConstraintLayout) rootView, btEnjoyButton1,
          btEnjoyButton2, tvEnjoyTitle, vgEnjoy, vgEnjoyButtons);
    }
    // Resolves the last attempted id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
