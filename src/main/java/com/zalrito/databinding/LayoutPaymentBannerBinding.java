/*
 * Wraps the payment-banner layout: a FrameLayout root containing an inner ConstraintLayout, two
 * action buttons and three text views. inflate builds the tree from the layout resource and hands
 * it to bind, which resolves six children by id in a fixed order and passes them, with the root,
 * to the private constructor. vgPaymentBanner is the root itself, while vgPaymentBannerInternal is
 * a separate container found by id below it.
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
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LayoutPaymentBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btBannerAction;

  @NonNull
  public final ICBoldButton btBannerActionSecondary;

  @NonNull
  public final FunctionalRegularTextView tvBannerSuffix;

  @NonNull
  public final FunctionalRegularTextView tvPaymentBannerOr;

  @NonNull
  public final FunctionalRegularTextView tvPaymentBannerTitle;

  @NonNull
  public final FrameLayout vgPaymentBanner;

  /**
   * Distinct from vgPaymentBanner: a child container looked up by id, not the root.
   */
  @NonNull
  public final ConstraintLayout vgPaymentBannerInternal;

  private LayoutPaymentBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ICBoldButton btBannerAction, @NonNull ICBoldButton btBannerActionSecondary,
      @NonNull FunctionalRegularTextView tvBannerSuffix,
      @NonNull FunctionalRegularTextView tvPaymentBannerOr,
      @NonNull FunctionalRegularTextView tvPaymentBannerTitle,
      @NonNull FrameLayout vgPaymentBanner, @NonNull ConstraintLayout vgPaymentBannerInternal) {
    this.rootView = rootView;
    this.btBannerAction = btBannerAction;
    this.btBannerActionSecondary = btBannerActionSecondary;
    this.tvBannerSuffix = tvBannerSuffix;
    this.tvPaymentBannerOr = tvPaymentBannerOr;
    this.tvPaymentBannerTitle = tvPaymentBannerTitle;
    this.vgPaymentBanner = vgPaymentBanner;
    this.vgPaymentBannerInternal = vgPaymentBannerInternal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the banner is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only shapes layout params, and addView below attaches when
    // asked.
    View root = inflater.inflate(R.layout.layout_payment_banner, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentBannerBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to the view that was not found.
    int id;
    // Lookups run primary button, secondary button, suffix, or-label, title, then the inner
    // container. For example, if only tv_payment_banner_or is missing, three lookups succeed and
    // the fourth returns null, so the error names tv_payment_banner_or and the title and container
    // are never checked.
    missingId: {
      id = R.id.bt_banner_action;
      ICBoldButton btBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (btBannerAction == null) {
        break missingId;
      }

      id = R.id.bt_banner_action_secondary;
      ICBoldButton btBannerActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btBannerActionSecondary == null) {
        break missingId;
      }

      id = R.id.tv_banner_suffix;
      FunctionalRegularTextView tvBannerSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSuffix == null) {
        break missingId;
      }

      id = R.id.tv_payment_banner_or;
      FunctionalRegularTextView tvPaymentBannerOr = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentBannerOr == null) {
        break missingId;
      }

      id = R.id.tv_payment_banner_title;
      FunctionalRegularTextView tvPaymentBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentBannerTitle == null) {
        break missingId;
      }

      // The root cast happens before the last lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when the inner container is also missing.
      FrameLayout vgPaymentBanner = (FrameLayout) rootView;
      // Last check; id is reassigned here so a missing inner container is reported by its own name
      // rather than the title's.
      id = R.id.vg_payment_banner_internal;
      ConstraintLayout vgPaymentBannerInternal = ViewBindings.findChildViewById(rootView, id);
      if (vgPaymentBannerInternal == null) {
        break missingId;
      }

      return new LayoutPaymentBannerBinding((FrameLayout) rootView, btBannerAction,
          btBannerActionSecondary, tvBannerSuffix, tvPaymentBannerOr, tvPaymentBannerTitle,
          vgPaymentBanner, vgPaymentBannerInternal);
    }
    // id is whatever was assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
