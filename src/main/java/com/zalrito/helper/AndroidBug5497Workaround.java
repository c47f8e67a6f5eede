/*
 * Infers the soft keyboard from how far the visible window frame's bottom lies above the display
 * height minus the navigation bar. Every global layout pass of the content child calls
 * possiblyResizeChildOfContent, which acts only when that bottom moved or the caller forces it. It
 * then posts show or hide events for the keyboard and tabs, sets the child's height and requests a
 * layout.
 */
package com.zalrito.helper;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.zalrito.service.event.HideTabsEvent;
import com.zalrito.service.event.KeyboardHiddenEvent;
import com.zalrito.service.event.KeyboardShownEvent;
import com.zalrito.service.event.ShowTabsEvent;
import com.zalrito.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
 */
public class AndroidBug5497Workaround {

    /**
     * Starts at 0, so the first layout pass with a nonzero visible bottom always runs the check.
     */
    private int usableHeightPrevious;
    private View mChildOfContent;
    public android.widget.FrameLayout.LayoutParams frameLayoutParams;

    public static AndroidBug5497Workaround assistActivity(Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The casts below assume that this child's context is the Activity itself.
        mChildOfContent = content.getChildAt(0);


        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent(false);
            }
        });

        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public void possiblyResizeChildOfContent(boolean force) {
        int usableHeightNow = computeUsableHeight();

        // force reapplies the height and reposts the events even when nothing moved.
        if (usableHeightNow != usableHeightPrevious || force) {

            Point realSize = new Point();
            Point size = new Point();

            int nbVar = UiUtils.getNavigationBarHeight(mChildOfContent.getContext());


            ((Activity)mChildOfContent.getContext()).getWindowManager().getDefaultDisplay().getRealSize(realSize);
            ((Activity)mChildOfContent.getContext()).getWindowManager().getDefaultDisplay().getSize(size);

            // Example: a real height of 2400 with a 120 pixel bar gives 2280. A visible bottom of
            // 1400 differs by 880, which is more than 2280 / 4 = 570, so the keyboard counts as
            // shown.
            int realHeight = realSize.y - nbVar;

            int usableHeightSansKeyboard = realHeight;
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {

                KeyboardShownEvent keyboardShownEvent = new KeyboardShownEvent();
                keyboardShownEvent.setHeight(heightDifference, usableHeightSansKeyboard);
                EventBus.getDefault().post(keyboardShownEvent);

                // Works out to usableHeightNow, 1400 in the example above.
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                EventBus.getDefault().post(new HideTabsEvent());

            } else {
                frameLayoutParams.height = usableHeightNow;
                EventBus.getDefault().post(new KeyboardHiddenEvent());
                EventBus.getDefault().post(new ShowTabsEvent());
            }

            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Uses the bottom edge rather than the height, so it is measured from the top of the screen
     * like realHeight.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);

        return (r.bottom);
    }

}
