/*
 * Binds the fr_members layout: a FrameLayout root exposed both through getRoot and as vgMembers,
 * plus one required child container, vgContainer. inflate delegates to bind, which throws an
 * exception naming vg_container if that child is absent below the root.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class FrMembersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vgContainer;

  /**
   * Same object as the one getRoot returns, not a separate child.
   */
  @NonNull
  public final FrameLayout vgMembers;

  private FrMembersBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vgContainer,
      @NonNull FrameLayout vgMembers) {
    this.rootView = rootView;
    this.vgContainer = vgContainer;
    this.vgMembers = vgMembers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root; attachment follows by hand,
   * and a null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static FrMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMembersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vg_container;
      FrameLayout vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      // Assigned by casting the root rather than by lookup, because the child search never matches
      // rootView itself; a non-FrameLayout root throws ClassCastException here.
      FrameLayout vgMembers = (FrameLayout) rootView;

      return new FrMembersBinding((FrameLayout) rootView, vgContainer, vgMembers);
    }
    // Only vg_container can fail, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
