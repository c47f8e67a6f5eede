/*
 * Binds the fr_filter_item layout, whose ConstraintLayout root must contain bt_action, rv_items
 * and tv_title. Both inflate overloads end in bind, which resolves the three ids in that order. It
 * then either returns a binding whose fields are all non-null or throws, naming the first id that
 * was absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;

public final class FrFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  /**
   * Private, so a binding exists only after bind has found all three children.
   */
  private FrFilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull RecyclerView rvItems, @NonNull BiggerTitleTextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout params from it. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fr_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFilterItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first. For example, if only tv_title is missing, bt_action and rv_items both
      // resolve, and the final break leaves id at tv_title for the message.
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new FrFilterItemBinding((ConstraintLayout) rootView, btAction, rvItems, tvTitle);
    }
    // Runs only after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
