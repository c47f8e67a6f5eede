/*
 * Binds the chat payment layout's views to ChatPaymentController's fields and routes clicks on the
 * root group and both action buttons to the controller's handler methods. Each lookup throws with
 * the quoted field description if the view is missing or has the wrong type. So the layout must
 * contain every id used here. The listeners are Butterknife debouncing listeners, which collapse
 * rapid repeat taps. unbind() may be called only once: it clears the fields and listeners, and a
 * second call throws.
 */
package com.zalrito.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class ChatPaymentController_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a repeated unbind is detected.
   */
  private ChatPaymentController target;

  /**
   * Views that carry a click listener are kept here because unbind() nulls the controller's fields
   * but still needs these views to detach their listeners.
   */
  private View rootGroupView;

  private View action1ButtonView;

  private View action2ButtonView;

  public ChatPaymentController_ViewBinding(final ChatPaymentController target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message when the view cannot be found,
    // naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.vg_chat_payment, "field 'mRootGroup' and method 'onRootClick'");
    target.mRootGroup = Utils.castView(view, R.id.vg_chat_payment, "field 'mRootGroup'", ViewGroup.class);
    rootGroupView = view;
    // The anonymous listener holds the final target, so it calls into this controller until
    // unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClick();
      }
    });
    target.mFormGroup = Utils.findRequiredViewAsType(source, R.id.vg_chat_payment_form, "field 'mFormGroup'", ViewGroup.class);
    target.mPhotoGroup = Utils.findRequiredViewAsType(source, R.id.vg_chat_payment_photo_badge, "field 'mPhotoGroup'", ViewGroup.class);
    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.iv_chat_payment_photo, "field 'mPhotoImageView'", ImageView.class);
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_chat_payment_icon, "field 'mIconImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_chat_payment_text, "field 'mTextView'", TextView.class);
    target.mOrTextView = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'mOrTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_chat_payment_action1, "field 'mAction1Button' and method 'onDialogAction1Click'");
    target.mAction1Button = Utils.castView(view, R.id.bt_chat_payment_action1, "field 'mAction1Button'", Button.class);
    action1ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogAction1Click();
      }
    });
    target.mOrGroup = Utils.findRequiredViewAsType(source, R.id.chat_payment_orContainer, "field 'mOrGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_chat_payment_action2, "field 'mAction2Button' and method 'onDialogAction2Click'");
    target.mAction2Button = Utils.castView(view, R.id.bt_chat_payment_action2, "field 'mAction2Button'", Button.class);
    action2ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogAction2Click();
      }
    });
  }

  @Override
  public void unbind() {
    ChatPaymentController target = this.target;
    // A second unbind() fails fast instead of running on an already cleared controller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootGroup = null;
    target.mFormGroup = null;
    target.mPhotoGroup = null;
    target.mPhotoImageView = null;
    target.mIconImageView = null;
    target.mTextView = null;
    target.mOrTextView = null;
    target.mAction1Button = null;
    target.mOrGroup = null;
    target.mAction2Button = null;

    // Removing each listener drops the view's reference to the controller, so the views no longer
    // call handlers on or keep alive a controller whose fields are now null.
    rootGroupView.setOnClickListener(null);
    rootGroupView = null;
    action1ButtonView.setOnClickListener(null);
    action1ButtonView = null;
    action2ButtonView.setOnClickListener(null);
    action2ButtonView = null;
  }
}
