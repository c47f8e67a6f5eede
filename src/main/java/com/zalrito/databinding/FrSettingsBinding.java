/*
 * Holds typed references to the six child views of the fr_settings layout: a back button, a
 * RecyclerView, the SwipeRefreshLayout around it, a title, a status bar view and a toolbar
 * LinearLayout. inflate inflates the layout and hands the root to bind, which looks each child up
 * by ID and throws a NullPointerException naming the first one it cannot find. The result only
 * exposes those views and the LinearLayout root.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class FrSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final RecyclerView rvSettings;

  /**
   * The SwipeRefreshLayout looked up as srl_settings; bind only checks that it exists under the
   * root, not how it nests with rvSettings.
   */
  @NonNull
  public final SwipeRefreshLayout srlSettings;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final LinearLayout vgToolbar;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private FrSettingsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton ibBack,
      @NonNull RecyclerView rvSettings, @NonNull SwipeRefreshLayout srlSettings,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull View vStatusbar,
      @NonNull LinearLayout vgToolbar) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.rvSettings = rvSettings;
    this.srlSettings = srlSettings;
    this.tvTitle = tvTitle;
    this.vStatusbar = vStatusbar;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns this layout's root; when attachToParent is
    // true the next step adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fr_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID before looking it up and breaks out on null, so the failure path
    // reports the first missing view and never checks the ones after it.
    missingId: {
      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_settings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      // Example: if srl_settings were absent, ib_back and rv_settings would resolve, id would
      // become R.id.srl_settings, and the exception would name that ID.
      id = R.id.srl_settings;
      SwipeRefreshLayout srlSettings = ViewBindings.findChildViewById(rootView, id);
      if (srlSettings == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_toolbar;
      LinearLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FrSettingsBinding((LinearLayout) rootView, ibBack, rvSettings, srlSettings, tvTitle,
          vStatusbar, vgToolbar);
    }
    // Turns the integer ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
