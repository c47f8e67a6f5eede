/*
 * Binds HiddenFragment's @BindView fields to views in the inflated layout and routes overflow
 * button clicks to onMoreClicked. The overflow button is looked up once, cast for the field and
 * given a debounced listener; unbind nulls every field and detaches that listener, and throws if
 * called twice.
 */
package com.zalrito.fragment.intro;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class HiddenFragment_ViewBinding implements Unbinder {
  private HiddenFragment target;

  /**
   * Holds the overflow button separately so unbind can still detach its listener after the
   * fragment field is nulled.
   */
  private View view2131231066;

  public HiddenFragment_ViewBinding(final HiddenFragment target, View source) {
    this.target = target;

    View view;
    target.mTopSpaceView = Utils.findRequiredView(source, R.id.v_space, "field 'mTopSpaceView'");
    // One lookup serves both the field and the click handler, and the message names both, so a
    // missing id reports each binding.
    view = Utils.findRequiredView(source, R.id.bt_more, "field 'mMoreButton' and method 'onMoreClicked'");
    target.mMoreButton = Utils.castView(view, R.id.bt_more, "field 'mMoreButton'", ImageButton.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mPhotoImageView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mHeaderButton = Utils.findRequiredViewAsType(source, R.id.bt_header_action, "field 'mHeaderButton'", Button.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mTextView'", TextView.class);
    // No listener is attached to the activate button here; HiddenFragment sets its own click
    // listener on it.
    target.mActivateButton = Utils.findRequiredViewAsType(source, R.id.bt_activate, "field 'mActivateButton'", Button.class);
  }

  @Override
  public void unbind() {
    HiddenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopSpaceView = null;
    target.mMoreButton = null;
    target.mPhotoImageView = null;
    target.mNameView = null;
    target.mHeaderButton = null;
    target.mTitleView = null;
    target.mTextView = null;
    target.mActivateButton = null;

    view2131231066.setOnClickListener(null);
    view2131231066 = null;
  }
}
