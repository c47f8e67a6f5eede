/*
 * Binds the lifestyles network layout, which puts a toolbar with a back button alongside a
 * fragment container and an embedded reconnect layout, all under a ConstraintLayout root. inflate
 * produces the view tree and passes its root to bind. bind checks four ids in order and wraps the
 * reconnect subtree in a nested LayoutReconnectBinding. It then either returns a binding whose
 * fields are all non-null or throws an exception naming the first id it could not find.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class ActivityLifestylesNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageButton ibBack;

  /**
   * Same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final FrameLayout vgToolbar;

  private ActivityLifestylesNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageButton ibBack,
      @NonNull ConstraintLayout root, @NonNull LayoutReconnectBinding vgReconnect,
      @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ibBack = ibBack;
    this.root = root;
    this.vgReconnect = vgReconnect;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifestylesNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifestylesNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. attachToParent true adds the
    // root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lifestyles_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifestylesNetworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Order decides which id the error names. With fragment_container and ib_back present but
    // vg_reconnect absent, id is R.id.vg_reconnect and vg_toolbar is never searched.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only below rootView, so the root itself comes
      // from a cast.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // Wraps the reconnect subtree, so callers reach its views through vgReconnect rather than
      // through raw lookups.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      id = R.id.vg_toolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      return new ActivityLifestylesNetworkBinding((ConstraintLayout) rootView, fragmentContainer,
          ibBack, root, binding_vgReconnect, vgToolbar);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
