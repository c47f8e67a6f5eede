/*
 * Finds the photo and text views by id in the inflated layout and assigns them to the fragment's
 * fields. unbind nulls both fields, and calling it a second time throws IllegalStateException.
 */
package com.zalrito.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrito.R;

public class EditMemberInterestFragment_ViewBinding implements Unbinder {
  private EditMemberInterestFragment target;

  public EditMemberInterestFragment_ViewBinding(EditMemberInterestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has another type.
    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoImageView'", ImageView.class);
    target.mTextEdit = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mTextEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    EditMemberInterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoImageView = null;
    target.mTextEdit = null;
  }
}
