/*
 * Binds MemberInterestFragment's photo and text views by id, throwing if either is missing or of
 * the wrong type. unbind nulls both fields and may run only once.
 */
package com.zalrito.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrito.R;

public class MemberInterestFragment_ViewBinding implements Unbinder {
  private MemberInterestFragment target;

  @UiThread
  public MemberInterestFragment_ViewBinding(MemberInterestFragment target, View source) {
    this.target = target;

    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw.
    this.target = null;

    target.mPhotoImageView = null;
    target.mTextView = null;
  }
}
