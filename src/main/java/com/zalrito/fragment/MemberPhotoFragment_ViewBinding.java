/*
 * Assigns the fragment's photo view from R.id.iv_profile_photo when bound and clears it on unbind.
 * A second unbind throws IllegalStateException.
 */
package com.zalrito.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrito.R;

public class MemberPhotoFragment_ViewBinding implements Unbinder {
  private MemberPhotoFragment target;

  public MemberPhotoFragment_ViewBinding(MemberPhotoFragment target, View source) {
    this.target = target;

    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.iv_profile_photo, "field 'mPhotoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberPhotoFragment target = this.target;
    // Because target is cleared before the field, any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoImageView = null;
  }
}
