/*
 * Base button for the bold variants here. It sets the medium typeface and scales itself to 97%
 * over 200 ms while pressed, then back to full size on release or cancel.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatButton;

import com.zalrito.utils.FontsManager;

public class ICNormalButton extends AppCompatButton {

    /**
     * Holds the last scale animation started, so it can be cancelled before the next one.
     */
    private ViewPropertyAnimator mAnimator;

    public ICNormalButton(Context context) {
        super(context);

        init();
    }

    public ICNormalButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ICNormalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The animation starts before the event is passed on, and the parent's return value is
        // passed through unchanged, so click handling matches a plain AppCompatButton.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mAnimator = animate().scaleX(0.97F).scaleY(0.97F).setDuration(200);
            mAnimator.start();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel is treated like release, so a press that slides off the button still returns
            // it to full size.
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mAnimator = animate().scaleX(1F).scaleY(1F).setDuration(200);
            mAnimator.start();
        }
        return super.onTouchEvent(event);
    }
}
