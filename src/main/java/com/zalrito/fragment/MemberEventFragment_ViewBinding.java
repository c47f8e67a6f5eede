/*
 * Binds MemberEventFragment's seven view fields from an inflated layout and nulls them again in
 * unbind. It attaches no listeners, because the fragment sets its own in onCreateView.
 */
package com.zalrito.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrito.R;

public class MemberEventFragment_ViewBinding implements Unbinder {
  private MemberEventFragment target;

  @UiThread
  public MemberEventFragment_ViewBinding(MemberEventFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.vg_root, "field 'mRootView'");
    // vg_click is fetched with plain findViewById rather than a required lookup, so a layout
    // without it leaves the field null instead of throwing. The fragment checks for null before
    // using it.
    target.mClickView = source.findViewById(R.id.vg_click);
    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.iv_event_photo, "field 'mPhotoImageView'", ImageView.class);
    // mFavoriteView is taken as a plain View with no type check.
    target.mFavoriteView = Utils.findRequiredView(source, R.id.v_favorite, "field 'mFavoriteView'");
    target.mFavoriteButton = Utils.findRequiredViewAsType(source, R.id.ib_favorite, "field 'mFavoriteButton'", ImageButton.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'mTitleTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'mDateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberEventFragment target = this.target;
    // A repeated call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mClickView = null;
    target.mPhotoImageView = null;
    target.mFavoriteView = null;
    target.mFavoriteButton = null;
    target.mTitleTextView = null;
    target.mDateTextView = null;
  }
}
