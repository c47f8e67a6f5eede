/*
 * Binds a single-button row: a ConstraintLayout root and one ICBoldButton found by R.id.bt_action.
 * Both inflate overloads end in bind, which fails fast if the button is absent.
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

public final class LiPledgeButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  private LiPledgeButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction) {
    this.rootView = rootView;
    this.btAction = btAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPledgeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the button row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPledgeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_pledge_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPledgeButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one child there is one check: if bt_action is absent, id holds R.id.bt_action and the
    // exception names it.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails this cast with ClassCastException.
      return new LiPledgeButtonBinding((ConstraintLayout) rootView, btAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
