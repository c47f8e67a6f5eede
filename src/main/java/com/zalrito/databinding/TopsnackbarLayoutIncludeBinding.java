/*
 * Gives typed access to the action button and text of the top snackbar layout. Unlike the other
 * bindings, its root is the caller's parent: inflate adds the layout's views straight into parent
 * and then binds parent itself. bind fails with the first missing ID if either view is absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class TopsnackbarLayoutIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button snackbarAction;

  @NonNull
  public final TextView snackbarText;

  private TopsnackbarLayoutIncludeBinding(@NonNull View rootView, @NonNull Button snackbarAction,
      @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.snackbarAction = snackbarAction;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopsnackbarLayoutIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent and no attach flag, inflate attaches the layout to parent, which is why the
    // views are then found by searching parent.
    inflater.inflate(R.layout.topsnackbar_layout_include, parent);
    return bind(parent);
  }

  @NonNull
  public static TopsnackbarLayoutIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.snackbar_action;
      Button snackbarAction = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAction == null) {
        break missingId;
      }

      id = R.id.snackbar_text;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      return new TopsnackbarLayoutIncludeBinding(rootView, snackbarAction, snackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
