/*
 * Connects a MatchAlertFragment to the views of its inflated layout. The constructor looks up
 * thirteen views by id, stores them in the fragment's fields, and attaches debouncing click
 * listeners to five of them that forward to the fragment's handler methods. unbind reverses this
 * by nulling the fields and removing the listeners, and it may run only once per binding. The five
 * clickable views are also kept in this object's own fields, so unbind can still reach them after
 * the fragment's fields are cleared.
 */
package com.zalrito.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class MatchAlertFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets this to null, and that is how a repeated unbind call
   * is detected.
   */
  private MatchAlertFragment target;

  /**
   * Each view7f… field holds one clickable view so that unbind can detach the listener set on it;
   * this one holds the vg_button_1 group.
   */
  private View view7f08040c;

  private View view7f080444;

  private View view7f080168;

  private View view7f080079;

  private View view7f080078;

  /**
   * Runs on the UI thread. Each required lookup throws if the id is missing from source, and
   * castView throws if the view is not of the expected class. The description string, naming the
   * field and any handler method, goes into that error message.
   */
  @UiThread
  public MatchAlertFragment_ViewBinding(final MatchAlertFragment target, View source) {
    this.target = target;

    View view;
    // The root is both a field and a click source, so it is fetched once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.vg_match_root, "field 'mRootGroup' and method 'onRootGroupClicked'");
    target.mRootGroup = Utils.castView(view, R.id.vg_match_root, "field 'mRootGroup'", ViewGroup.class);
    view7f080444 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onRootGroupClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRootGroupClicked();
      }
    });
    target.mAlertGroup = Utils.findRequiredViewAsType(source, R.id.vg_match_alert, "field 'mAlertGroup'", ViewGroup.class);
    target.mAlertTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_match_alert_title, "field 'mAlertTitleTextView'", TextView.class);
    target.mAlertTextTextView = Utils.findRequiredViewAsType(source, R.id.tv_match_alert_text, "field 'mAlertTextTextView'", TextView.class);
    // vg_button_1 and bt_button_1 are separate views with separate handlers: a tap on the group
    // goes to onSmallChatClicked, and a tap on the button goes to onAction1Clicked.
    view = Utils.findRequiredView(source, R.id.vg_button_1, "field 'mAlertButton1Group' and method 'onSmallChatClicked'");
    target.mAlertButton1Group = Utils.castView(view, R.id.vg_button_1, "field 'mAlertButton1Group'", ViewGroup.class);
    view7f08040c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSmallChatClicked();
      }
    });
    target.mAlertButton1Text = Utils.findRequiredViewAsType(source, R.id.tv_button_1, "field 'mAlertButton1Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_button_1, "field 'mAlertButton1' and method 'onAction1Clicked'");
    target.mAlertButton1 = Utils.castView(view, R.id.bt_button_1, "field 'mAlertButton1'", Button.class);
    view7f080078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_button_2, "field 'mAlertButton2' and method 'onAction2Clicked'");
    target.mAlertButton2 = Utils.castView(view, R.id.bt_button_2, "field 'mAlertButton2'", Button.class);
    view7f080079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction2Clicked();
      }
    });
    target.mPicture1ImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo_1, "field 'mPicture1ImageView'", ImageView.class);
    target.mPicture2ImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo_2, "field 'mPicture2ImageView'", ImageView.class);
    target.mChatInputGroup = Utils.findRequiredViewAsType(source, R.id.vg_chat_input, "field 'mChatInputGroup'", ViewGroup.class);
    target.mChatInputText = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'mChatInputText'", EditText.class);
    // The send button is the only view in the chat input row with a click handler; the EditText
    // above is bound without one.
    view = Utils.findRequiredView(source, R.id.ib_input_send, "field 'mChatInputSend' and method 'onSendClicked'");
    target.mChatInputSend = Utils.castView(view, R.id.ib_input_send, "field 'mChatInputSend'", ImageButton.class);
    view7f080168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchAlertFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, so a failure partway through still leaves
    // this binding marked as used.
    this.target = null;

    target.mRootGroup = null;
    target.mAlertGroup = null;
    target.mAlertTitleTextView = null;
    target.mAlertTextTextView = null;
    target.mAlertButton1Group = null;
    target.mAlertButton1Text = null;
    target.mAlertButton1 = null;
    target.mAlertButton2 = null;
    target.mPicture1ImageView = null;
    target.mPicture2ImageView = null;
    target.mChatInputGroup = null;
    target.mChatInputText = null;
    target.mChatInputSend = null;

    // Each anonymous listener captures the fragment. Setting it to null keeps the views from
    // holding the fragment after unbinding.
    view7f080444.setOnClickListener(null);
    view7f080444 = null;
    view7f08040c.setOnClickListener(null);
    view7f08040c = null;
    view7f080078.setOnClickListener(null);
    view7f080078 = null;
    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f080168.setOnClickListener(null);
    view7f080168 = null;
  }
}
