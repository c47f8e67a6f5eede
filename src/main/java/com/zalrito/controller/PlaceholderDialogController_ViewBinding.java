/*
 * Fills the view fields of a PlaceholderDialogController from its layout and connects the two
 * action buttons to onDialogAction1Click and onDialogAction2Click. ButterKnife.bind in the
 * controller's constructor resolves to this binding by its class name. unbind nulls every field
 * and detaches both listeners, and it throws if called a second time.
 */
package com.zalrito.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class PlaceholderDialogController_ViewBinding implements Unbinder {
  private PlaceholderDialogController target;

  private View view2131230830;

  private View view2131230831;

  public PlaceholderDialogController_ViewBinding(final PlaceholderDialogController target,
      View source) {
    this.target = target;

    View view;
    target.mDialogGroup = Utils.findRequiredViewAsType(source, R.id.vg_views_dialog, "field 'mDialogGroup'", ViewGroup.class);
    // mWaveView and mDialogTopGroup are declared as plain View on the controller, so the untyped
    // lookup is enough and no cast is made.
    target.mWaveView = Utils.findRequiredView(source, R.id.v_views_dialog_wave, "field 'mWaveView'");
    target.mDialogTopGroup = Utils.findRequiredView(source, R.id.vg_views_dialog_top, "field 'mDialogTopGroup'");
    target.mDialogTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mDialogTitleTextView'", TextView.class);
    // Each button is looked up once and used for both the field and the listener, so the field and
    // the click target are the same view.
    view = Utils.findRequiredView(source, R.id.bt_action1, "field 'mDialogAction1Button' and method 'onDialogAction1Click'");
    target.mDialogAction1Button = Utils.castView(view, R.id.bt_action1, "field 'mDialogAction1Button'", Button.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogAction1Click();
      }
    });
    // The or container and label have no click handlers and need no stored view; populateDialog
    // only toggles and labels them.
    target.mOrGroup = Utils.findRequiredViewAsType(source, R.id.orContainer, "field 'mOrGroup'", ViewGroup.class);
    target.mOrLabel = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'mOrLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_action2, "field 'mDialogAction2Button' and method 'onDialogAction2Click'");
    target.mDialogAction2Button = Utils.castView(view, R.id.bt_action2, "field 'mDialogAction2Button'", Button.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogAction2Click();
      }
    });
    // The members list is bound last. It has no click handler, because taps inside it are left to
    // its adapter.
    target.mDialogMembersView = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'mDialogMembersView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlaceholderDialogController target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogGroup = null;
    target.mWaveView = null;
    target.mDialogTopGroup = null;
    target.mDialogTitleTextView = null;
    target.mDialogAction1Button = null;
    target.mOrGroup = null;
    target.mOrLabel = null;
    target.mDialogAction2Button = null;
    target.mDialogMembersView = null;

    // The stored button views exist only for this step. Clearing their listeners stops them from
    // holding the controller through the anonymous listeners.
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
  }
}
