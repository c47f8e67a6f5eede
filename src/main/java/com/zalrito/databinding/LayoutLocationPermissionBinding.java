/*
 * Wraps the location-permission layout. inflate builds the view tree from the layout resource and
 * hands it to bind, which finds the action button, body text and title by id and passes them, with
 * the root, to the private constructor. The root is stored twice: privately as rootView, returned
 * by getRoot, and publicly as vgLocationPermission, so both give the same ConstraintLayout.
 * Callers can either inflate a fresh tree or bind one that was inflated elsewhere.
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
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class LayoutLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btGpsAction;

  @NonNull
  public final ParagraphRegularTextView tvGpsText;

  @NonNull
  public final BiggerTitleTextView tvGpsTitle;

  /**
   * Same object as rootView, exposed publicly while rootView stays behind getRoot.
   */
  @NonNull
  public final ConstraintLayout vgLocationPermission;

  private LayoutLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btGpsAction, @NonNull ParagraphRegularTextView tvGpsText,
      @NonNull BiggerTitleTextView tvGpsTitle,
      @NonNull ConstraintLayout vgLocationPermission) {
    this.rootView = rootView;
    this.btGpsAction = btGpsAction;
    this.tvGpsText = tvGpsText;
    this.tvGpsTitle = tvGpsTitle;
    this.vgLocationPermission = vgLocationPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the view gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only lets it build layout params that fit
    // that parent, and attaching is done below, so bind always starts from a detached root.
    View root = inflater.inflate(R.layout.layout_location_permission, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationPermissionBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to the view that was not found.
    int id;
    // Checks run in order button, text, title, and the first missing one stops the search; for
    // example, if tv_gps_text is absent, id still holds R.id.tv_gps_text at the break and
    // tv_gps_title is never looked up.
    missingId: {
      id = R.id.bt_gps_action;
      ICBoldButton btGpsAction = ViewBindings.findChildViewById(rootView, id);
      if (btGpsAction == null) {
        break missingId;
      }

      id = R.id.tv_gps_text;
      ParagraphRegularTextView tvGpsText = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsText == null) {
        break missingId;
      }

      id = R.id.tv_gps_title;
      BiggerTitleTextView tvGpsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTitle == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout fails here with a ClassCastException rather than
      // the missing-view error.
      ConstraintLayout vgLocationPermission = (ConstraintLayout) rootView;

      return new LayoutLocationPermissionBinding((ConstraintLayout) rootView, btGpsAction, tvGpsText,
          tvGpsTitle, vgLocationPermission);
    }
    // Reached only after a break; turns the remembered id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
