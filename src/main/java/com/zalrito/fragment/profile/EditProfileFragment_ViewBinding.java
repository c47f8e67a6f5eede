/*
 * Connects the edit-profile layout to EditProfileFragment: the constructor stores eight views on
 * the fragment. It routes clicks on three buttons (preview, retry, back) to onPhotoClicked,
 * onRetryClicked and onBackClicked. Every lookup is required, so the layout must contain each id
 * or construction throws. unbind clears the fragment fields and the three listeners, and it may be
 * called only once.
 */
package com.zalrito.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * Each of these three fields keeps a button only for unbind, which needs it to remove the click
   * listener.
   */
  private View mPreviewButtonView;

  private View mRetryButtonView;

  private View mBackButtonView;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    // Taken as a plain View, with no type check, since the fragment needs only its layout params
    // and visibility.
    target.mStatusbarView = Utils.findRequiredView(source, R.id.v_statusbar_offset, "field 'mStatusbarView'");
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_edit_profile, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.vg_edit_profile_toolbar, "field 'mToolbar'", ViewGroup.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mToolbarTitle'", TextView.class);
    // The preview button is both stored on the fragment as mToolbarPreview and given a click
    // handler, so one lookup serves both and the same view goes into two references.
    view = Utils.findRequiredView(source, R.id.ib_preview, "field 'mToolbarPreview' and method 'onPhotoClicked'");
    target.mToolbarPreview = view;
    mPreviewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClicked();
      }
    });
    target.mProfileProgress = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'mProfileProgress'", ProgressBar.class);
    target.mProfileView = Utils.findRequiredViewAsType(source, R.id.rv_profile, "field 'mProfileView'", RecyclerView.class);
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.vg_membership_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    // Retry and back are wired for clicks only; the fragment holds no field for either view.
    view = Utils.findRequiredView(source, R.id.bt_retry, "method 'onRetryClicked'");
    mRetryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    mBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // Guard against a second unbind: target is nulled below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusbarView = null;
    target.mSwipeLayout = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    // Clearing the fragment's reference does not detach the preview listener; that happens through
    // mPreviewButtonView below.
    target.mToolbarPreview = null;
    target.mProfileProgress = null;
    target.mProfileView = null;
    target.mReconnectGroup = null;

    // Each listener is removed so the button no longer holds the anonymous class and, through it,
    // the fragment.
    mPreviewButtonView.setOnClickListener(null);
    mPreviewButtonView = null;
    mRetryButtonView.setOnClickListener(null);
    mRetryButtonView = null;
    mBackButtonView.setOnClickListener(null);
    mBackButtonView = null;
  }
}
