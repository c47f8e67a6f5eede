/*
 * Connects WaitingListFragment's bound fields to views found in the inflated layout and routes
 * clicks on the header, the more button and the content group to the fragment's handler methods.
 * The constructor does all lookups and listener wiring at once; unbind reverses it and may run
 * only once.
 */
package com.zalrito.fragment.intro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;
import com.zalrito.view.WaveView;

public class WaitingListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WaitingListFragment target;

  /**
   * Holds the header view so unbind can remove its click listener; the next two fields do the same
   * for the more button and the content group.
   */
  private View view7f0a00d6;

  private View view7f0a0042;

  private View view7f0a00d7;

  /**
   * Utils.findRequiredView and findRequiredViewAsType fail with the given description when source
   * lacks the id; castView also checks the view's type.
   */
  public WaitingListFragment_ViewBinding(final WaitingListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vg_header, "field 'mHeaderGroup' and method 'onUserHeaderClicked'");
    target.mHeaderGroup = Utils.castView(view, R.id.vg_header, "field 'mHeaderGroup'", ViewGroup.class);
    view7f0a00d6 = view;
    // A DebouncingOnClickListener drops a repeated click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserHeaderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_more, "field 'mMoreButton' and method 'onMoreClicked'");
    target.mMoreButton = Utils.castView(view, R.id.ib_more, "field 'mMoreButton'", ImageButton.class);
    view7f0a0042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
    // These views only get their fields assigned, with no listener attached.
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", CircularProgressBar.class);
    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoImageView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    // Kept as a plain View, so no cast is needed.
    target.mTopSpaceView = Utils.findRequiredView(source, R.id.v_space, "field 'mTopSpaceView'");
    view = Utils.findRequiredView(source, R.id.vg_waiting_list, "field 'mContentGroup' and method 'onWaitingListGroupClicked'");
    target.mContentGroup = Utils.castView(view, R.id.vg_waiting_list, "field 'mContentGroup'", ViewGroup.class);
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitingListGroupClicked();
      }
    });
    target.mSubtitleView = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mSubtitleView'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_normal_text, "field 'mTextView'", TextView.class);
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmailTextView'", TextView.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmailEditText'", EditText.class);
    target.mHeaderButton = Utils.findRequiredViewAsType(source, R.id.bt_header_action, "field 'mHeaderButton'", Button.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.bt_complete, "field 'mButton'", Button.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wv_wave, "field 'mWaveView'", WaveView.class);
  }

  @Override
  public void unbind() {
    WaitingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderGroup = null;
    target.mMoreButton = null;
    target.mBar = null;
    target.mPhotoImageView = null;
    target.mNameView = null;
    target.mTopSpaceView = null;
    target.mContentGroup = null;
    target.mSubtitleView = null;
    target.mTextView = null;
    target.mEmailTextView = null;
    target.mEmailEditText = null;
    target.mHeaderButton = null;
    target.mButton = null;
    target.mWaveView = null;

    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    view7f0a0042.setOnClickListener(null);
    view7f0a0042 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
