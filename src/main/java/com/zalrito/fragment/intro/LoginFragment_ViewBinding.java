/*
 * Connects a LoginFragment to the views of its inflated layout and releases them again. The
 * constructor looks up sixteen view fields by id in source, failing if an id is missing or has the
 * wrong type. It also installs a click listener on activity_login_layout that calls
 * onRootGroupClicked. unbind reverses this once: it nulls every field and the listener, and a
 * second call throws IllegalStateException.
 */
package com.zalrito.fragment.intro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;
import com.zalrito.view.WaveView;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: set in the constructor and cleared by unbind, which refuses to
   * run when it is already null.
   */
  private LoginFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View activityLoginLayoutView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each field must be bound before the fragment's onCreateView code touches it. A required
    // lookup that fails throws immediately instead of leaving a null field.
    target.mHeaderGroup = Utils.findRequiredViewAsType(source, R.id.header_group, "field 'mHeaderGroup'", ViewGroup.class);
    target.mTopRightButton = Utils.findRequiredViewAsType(source, R.id.bt_top_right, "field 'mTopRightButton'", Button.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    target.mLogoView = Utils.findRequiredView(source, R.id.iv_login_logo, "field 'mLogoView'");
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mScroll'", ScrollView.class);
    target.mMainGroup = Utils.findRequiredViewAsType(source, R.id.vg_main, "field 'mMainGroup'", ViewGroup.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'txtEmail'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'txtPassword'", EditText.class);
    target.mResetButton = Utils.findRequiredViewAsType(source, R.id.bt_forgot, "field 'mResetButton'", Button.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'mLoginButton'", Button.class);
    target.mFacebookButton = Utils.findRequiredViewAsType(source, R.id.bt_fb_login, "field 'mFacebookButton'", Button.class);
    target.mLinkedButton = Utils.findRequiredViewAsType(source, R.id.bt_li_login, "field 'mLinkedButton'", Button.class);
    target.mOrGroup = Utils.findRequiredViewAsType(source, R.id.orContainer, "field 'mOrGroup'", ViewGroup.class);
    target.mOrText = Utils.findRequiredViewAsType(source, R.id.txtor, "field 'mOrText'", TextView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
    target.mOverlay = Utils.findRequiredView(source, R.id.pb_overlay, "field 'mOverlay'");
    view = Utils.findRequiredView(source, R.id.activity_login_layout, "method 'onRootGroupClicked'");
    activityLoginLayoutView = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, so onRootGroupClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootGroupClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Guards against a double unbind; target is cleared first so that even a partial failure below
    // leaves this binding marked as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderGroup = null;
    target.mTopRightButton = null;
    target.mTitleTextView = null;
    target.mLogoView = null;
    target.mScroll = null;
    target.mMainGroup = null;
    target.txtEmail = null;
    target.txtPassword = null;
    target.mResetButton = null;
    target.mLoginButton = null;
    target.mFacebookButton = null;
    target.mLinkedButton = null;
    target.mOrGroup = null;
    target.mOrText = null;
    target.mWaveView = null;
    target.mOverlay = null;

    // Removing the listener drops the anonymous class's hold on the fragment, which the field
    // nulling alone would not release.
    activityLoginLayoutView.setOnClickListener(null);
    activityLoginLayoutView = null;
  }
}
