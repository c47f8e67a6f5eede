/*
 * Connects a DialogAlertFragment to its inflated layout. Nine required views are stored in the
 * fragment's @BindView fields, and the root group and both action buttons get debounced listeners
 * calling onRootGroupClicked, onAction1Clicked and onAction2Clicked. Those three views are also
 * kept here, so unbind can detach the listeners once the fragment's fields are nulled; a second
 * unbind throws IllegalStateException.
 */
package com.zalrito.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class DialogAlertFragment_ViewBinding implements Unbinder {
  private DialogAlertFragment target;

  /**
   * Kept only for unbind, which must remove the listeners that capture the fragment.
   */
  private View rootGroupView;
  private View action1View;
  private View action2View;

  public DialogAlertFragment_ViewBinding(final DialogAlertFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the typed field and the click listener. The message names the field
    // and the method, so a missing or mistyped view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.vg_dialog_root, "field 'mRootGroup' and method 'onRootGroupClicked'");
    target.mRootGroup = Utils.castView(view, R.id.vg_dialog_root, "field 'mRootGroup'", ViewGroup.class);
    rootGroupView = view;
    // A tap on the root reaches onRootGroupClicked, which closes the dialog through closeDialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootGroupClicked();
      }
    });
    target.mDialogGroup = Utils.findRequiredViewAsType(source, R.id.vg_dialog, "field 'mDialogGroup'", ViewGroup.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTitleTextView'", TextView.class);
    target.mPictureImageView = Utils.findRequiredViewAsType(source, R.id.iv_dialog_picture, "field 'mPictureImageView'", ImageView.class);
    target.mTextTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_text, "field 'mTextTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_dialog_action1, "field 'mAction1Button' and method 'onAction1Clicked'");
    target.mAction1Button = Utils.castView(view, R.id.bt_dialog_action1, "field 'mAction1Button'", Button.class);
    action1View = view;
    // The first action button forwards to onAction1Clicked, which reads the button at index 0 of
    // the dialog data.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction1Clicked();
      }
    });
    target.mOrGroup = Utils.findRequiredViewAsType(source, R.id.vg_or, "field 'mOrGroup'", ViewGroup.class);
    target.mOrText = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'mOrText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_dialog_action2, "field 'mAction2Button' and method 'onAction2Clicked'");
    target.mAction2Button = Utils.castView(view, R.id.bt_dialog_action2, "field 'mAction2Button'", Button.class);
    action2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction2Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes a repeated unbind fail at the null check
    // instead of clearing twice.
    DialogAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootGroup = null;
    target.mDialogGroup = null;
    target.mTitleTextView = null;
    target.mPictureImageView = null;
    target.mTextTextView = null;
    target.mAction1Button = null;
    target.mOrGroup = null;
    target.mOrText = null;
    target.mAction2Button = null;

    // Detaching the listeners releases the reference to the fragment that the anonymous listeners
    // hold through these views.
    rootGroupView.setOnClickListener(null);
    rootGroupView = null;
    action1View.setOnClickListener(null);
    action1View = null;
    action2View.setOnClickListener(null);
    action2View = null;
  }
}
