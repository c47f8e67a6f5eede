/*
 * Scroll view whose touch handling hangs on one flag. While the flag is false it intercepts and
 * consumes no touch, so events go to its children or back up to its parent.
 */
package com.zalrito.widget.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view whose touch scrolling can be turned off (setEnableScrolling(false)); code may still scroll it.
 */
public class NonScrollableScrollView extends ScrollView {

    /**
     * Starts true, so the view behaves like a plain ScrollView until the flag is cleared.
     */
    private boolean enableScrolling = true;

    public NonScrollableScrollView(Context context) {
        super(context);
    }

    public NonScrollableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getEnableScrolling() {
        return enableScrolling;
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is false, super is not called, so no drag starts from this event.
        return enableScrolling && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false for a down event means this view receives none of that gesture's later
        // events.
        return enableScrolling && super.onTouchEvent(ev);
    }
}
