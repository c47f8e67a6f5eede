/*
 * Binds the share screen's text, image, progress and button fields, and routes clicks on the yes
 * and no buttons to the activity's onYesClicked and onNoClicked handlers. The constructor looks up
 * every view under the source and attaches listeners. unbind nulls the activity fields and removes
 * both listeners, and it may run only once.
 */
package com.zalrito.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Held here so unbind can detach the listener even after the activity's own field is nulled.
   */
  private View mYesButtonView;

  private View mNoButtonView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoImageView'", ImageView.class);
    target.mResultImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo_result, "field 'mResultImageView'", ImageView.class);
    target.mResultTextView = Utils.findRequiredViewAsType(source, R.id.tv_photo_result, "field 'mResultTextView'", TextView.class);
    target.mUploadingBar = Utils.findRequiredViewAsType(source, R.id.pb_uploading, "field 'mUploadingBar'", ProgressBar.class);
    // Uses findRequiredView plus castView rather than one typed lookup because the untyped view is
    // also needed for the listener; the description text names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.bt_yes, "field 'mYesButton' and method 'onYesClicked'");
    target.mYesButton = Utils.castView(view, R.id.bt_yes, "field 'mYesButton'", Button.class);
    mYesButtonView = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_no, "field 'mNoButton' and method 'onNoClicked'");
    target.mNoButton = Utils.castView(view, R.id.bt_no, "field 'mNoButton'", Button.class);
    mNoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mPhotoImageView = null;
    target.mResultImageView = null;
    target.mResultTextView = null;
    target.mUploadingBar = null;
    target.mYesButton = null;
    target.mNoButton = null;

    // Removing the listener stops it from holding the activity after unbind.
    mYesButtonView.setOnClickListener(null);
    mYesButtonView = null;
    mNoButtonView.setOnClickListener(null);
    mNoButtonView = null;
  }
}
