/*
 * Wraps the onboarding layout, whose root is an OnboardingView holding one tooltip text view.
 * inflate builds the tree and passes it to bind, which looks up the tooltip by id and pairs it
 * with the root. vgOnboarding and getRoot return the same OnboardingView.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.OnboardingView;
import com.zalrito.widget.NKNormalTextView;

public final class LayoutOnboardingBinding implements ViewBinding {
  @NonNull
  private final OnboardingView rootView;

  @NonNull
  public final NKNormalTextView tvTooltip;

  @NonNull
  public final OnboardingView vgOnboarding;

  private LayoutOnboardingBinding(@NonNull OnboardingView rootView,
      @NonNull NKNormalTextView tvTooltip, @NonNull OnboardingView vgOnboarding) {
    this.rootView = rootView;
    this.tvTooltip = tvTooltip;
    this.vgOnboarding = vgOnboarding;
  }

  @Override
  @NonNull
  public OnboardingView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is handled separately below.
    View root = inflater.inflate(R.layout.layout_onboarding, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to the view that was not found.
    int id;
    // With one child to find, the only error this block can produce names R.id.tv_tooltip.
    missingId: {
      id = R.id.tv_tooltip;
      NKNormalTextView tvTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltip == null) {
        break missingId;
      }

      // The bound root must be an OnboardingView; any other view throws ClassCastException.
      OnboardingView vgOnboarding = (OnboardingView) rootView;

      return new LayoutOnboardingBinding((OnboardingView) rootView, tvTooltip, vgOnboarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
