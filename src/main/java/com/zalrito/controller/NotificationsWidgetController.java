/*
 * Shows a dismissible prompt to turn on notifications when they are off for the app and a timeout
 * from the session's push settings has passed since the prompt was last dismissed. The constructor
 * binds the views and decides the initial visibility; show fills the text and button label from
 * the same push map. Either button collapses the widget's height to zero and stores the time in
 * ICDataStorage that shouldShowWidget later compares against. The enable button also sets a flag
 * so the app's notification settings open when the collapse ends, and the listener hears of every
 * hide.
 */
package com.zalrito.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.zalrito.R;
import com.zalrito.helper.ResizeAnimation;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;

public class NotificationsWidgetController {

    ViewGroup mRootGroup;
    Button mActionButton;
    TextView mTextView;
    private final NotificationsWidgetControllerListener mListener;
    /**
     * Set only by the enable button and cleared by show; read when the collapse animation ends.
     */
    private boolean mShouldOpenSettings = false;

    public NotificationsWidgetController(View rootView, NotificationsWidgetControllerListener listener) {
        mListener = listener;
        bindViews(rootView);
        if (shouldShowWidget(rootView.getContext())) {
            show();
        } else {
            mRootGroup.setVisibility(View.GONE);
        }
    }

    private void bindViews(View rootView) {
        mRootGroup = rootView.findViewById(R.id.vg_notifications_widget);
        mActionButton = rootView.findViewById(R.id.bt_notifications_action);
        mActionButton.setOnClickListener(v -> enableButtonAction());
        mTextView = rootView.findViewById(R.id.tv_notifications_text);
        rootView.findViewById(R.id.ib_notifications_close).setOnClickListener(v -> closeButtonAction());
    }

    void closeButtonAction() {
        hide();
    }

    void  enableButtonAction() {
        mShouldOpenSettings = true;
        hide();
    }

    private void hide() {
        // Collapses from the current measured height to zero while keeping the width.
        final ResizeAnimation a = new ResizeAnimation(mRootGroup, mRootGroup.getMeasuredWidth(), mRootGroup.getMeasuredHeight(), mRootGroup.getMeasuredWidth(), 0);
        a.setDuration(200);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRootGroup.setVisibility(View.GONE);
                if (mShouldOpenSettings) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

                    // Older platform releases read app_package and app_uid while newer ones read
                    // the provider extra, so all three are sent.
                    intent.putExtra("app_package", mRootGroup.getContext().getPackageName());
                    intent.putExtra("app_uid", mRootGroup.getContext().getApplicationInfo().uid);
                    intent.putExtra("android.provider.extra.APP_PACKAGE", mRootGroup.getContext().getPackageName());

                    mRootGroup.getContext().startActivity(intent);
                }

                mListener.onNotificationsWidgetHidden();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRootGroup.startAnimation(a);
        a.start();
        // Recorded as the hide starts, not when it ends; this is the time shouldShowWidget
        // measures the timeout from.
        ICDataStorage.getInstance().setLastPushTime(System.currentTimeMillis());
    }

    public void show() {
        mShouldOpenSettings = false;
        mTextView.setText(Html.fromHtml(ICSessionStorage.getInstance().getSession().push.get("text")));
        mActionButton.setText(Html.fromHtml(ICSessionStorage.getInstance().getSession().push.get("button")));
        mRootGroup.setVisibility(View.VISIBLE);
    }

    public boolean isVisible() {
        return mRootGroup.getVisibility() == View.VISIBLE;
    }

    private boolean shouldShowWidget(Context context) {
        // If notifications are already enabled, the widget stays hidden whatever the timeout.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled())
            return false;

        String pushTimeoutString = ICSessionStorage.getInstance().getSession().push.get("timeout");
        try {
            // The timeout is in seconds: "3600" becomes 3,600,000 ms, so the prompt returns an
            // hour after the last dismissal. A missing or non-numeric value throws
            // NumberFormatException, and the widget is shown.
            long pushTimeout = Long.parseLong(pushTimeoutString) * 1000;

            long currentTime = System.currentTimeMillis();
            long lastPush = ICDataStorage.getInstance().getLastPushTime();
            // A stored time of 0 means the prompt was never dismissed.
            return lastPush == 0 || currentTime > lastPush + pushTimeout;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Unlike isVisible, an INVISIBLE widget counts as shown here.
     */
    public boolean isShown() {
        return mRootGroup.getVisibility() != View.GONE;
    }
}
