/*
 * Binds the splash animation layout, a ConstraintLayout root with one FrameLayout child, to typed
 * references. inflate builds the view and passes it to bind, which looks up vf_splash by ID and
 * throws naming it if absent, then wraps the child and the root in the holder.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class LayoutSplashAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout vfSplash;

  /**
   * Alias of rootView under the root's ID name, cast once per constructor argument in bind.
   */
  @NonNull
  public final ConstraintLayout vgSplashAnimation;

  private LayoutSplashAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout vfSplash, @NonNull ConstraintLayout vgSplashAnimation) {
    this.rootView = rootView;
    this.vfSplash = vfSplash;
    this.vgSplashAnimation = vgSplashAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false; attaching happens only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_splash_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vf_splash;
      // The child must be a FrameLayout; a view of another class under this ID fails with
      // ClassCastException on assignment.
      FrameLayout vfSplash = ViewBindings.findChildViewById(rootView, id);
      if (vfSplash == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout vgSplashAnimation = (ConstraintLayout) rootView;

      return new LayoutSplashAnimationBinding((ConstraintLayout) rootView, vfSplash,
          vgSplashAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
