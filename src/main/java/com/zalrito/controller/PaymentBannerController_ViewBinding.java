/*
 * Connects a PaymentBannerController to its layout. Six views are found in the source view and
 * assigned to the controller's fields. Three of them, the inner banner group and the two buttons,
 * get debounced click listeners that call the matching controller handler. The clickable views are
 * also held in the view fields, so unbind can detach their listeners after it nulls the
 * controller's fields. unbind works once and throws on a repeat call.
 */
package com.zalrito.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class PaymentBannerController_ViewBinding implements Unbinder {
  private PaymentBannerController target;

  private View view2131230768;

  private View view2131230769;

  private View view2131230770;

  public PaymentBannerController_ViewBinding(final PaymentBannerController target, View source) {
    this.target = target;

    View view;
    target.mRootGroup = Utils.findRequiredViewAsType(source, R.id.vg_payment_banner, "field 'mRootGroup'", ViewGroup.class);
    // The inner group is both a field and a click target, so the same lookup result is cast for
    // the field and given a listener. A tap anywhere on that group calls onBannerGroupAction.
    view = Utils.findRequiredView(source, R.id.vg_payment_banner_internal, "field 'mRootInternalGroup' and method 'onBannerGroupAction'");
    target.mRootInternalGroup = Utils.castView(view, R.id.vg_payment_banner_internal, "field 'mRootInternalGroup'", ViewGroup.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerGroupAction();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_payment_banner_title, "field 'mTitleView'", TextView.class);
    target.mOrTextView = Utils.findRequiredViewAsType(source, R.id.tv_payment_banner_or, "field 'mOrTextView'", TextView.class);
    // The primary and secondary buttons follow the same pattern: one lookup feeds the field, the
    // listener and the stored view.
    view = Utils.findRequiredView(source, R.id.bt_banner_action, "field 'mActionButton' and method 'onBannerButtonAction'");
    target.mActionButton = Utils.castView(view, R.id.bt_banner_action, "field 'mActionButton'", Button.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerButtonAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_banner_action_secondary, "field 'mSecondaryActionButton' and method 'onBannerSecondaryButtonAction'");
    target.mSecondaryActionButton = Utils.castView(view, R.id.bt_banner_action_secondary, "field 'mSecondaryActionButton'", Button.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerSecondaryButtonAction();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentBannerController target = this.target;
    // target doubles as the already-unbound flag, since it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootGroup = null;
    target.mRootInternalGroup = null;
    target.mTitleView = null;
    target.mOrTextView = null;
    target.mActionButton = null;
    target.mSecondaryActionButton = null;

    // Listeners are removed as well as fields nulled, because each anonymous listener captures
    // target and would keep the controller reachable through the views.
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
