/*
 * A tab title text view that changes between a bold and a medium typeface as its selected state
 * changes. It plays a predefined click vibration when a touch it has consumed ends with the finger
 * lifting. Each constructor looks up the vibrator service once, and onTouchEvent reuses it.
 */
package com.zalrito.widget;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zalrito.utils.FontsManager;

public class TabTitleTextView extends NKNormalTextView {

    /**
     * Can stay null if there is no context or the service is missing, so onTouchEvent checks it
     * before each use.
     */
    private Vibrator vibrator;

    public TabTitleTextView(Context context) {
        super(context);
        initVibrator();
    }

    public TabTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVibrator();
    }

    public TabTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVibrator();
    }

    private void initVibrator() {
        if (getContext() != null) {
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Reads the state back after the parent call, so the font follows the state that was
        // stored: selected uses bold, unselected uses medium.
        if (isSelected()) {
            setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
        } else {
            setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent decides whether the touch is consumed, and its result is returned unchanged,
        // so the vibration has no effect on click handling.
        boolean touchEventConsumed = super.onTouchEvent(event);
        setHapticFeedbackEnabled(true);
        if (touchEventConsumed) {
            switch (event.getActionMasked()) {
                // Nothing happens on press; the vibration waits until the finger lifts.
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    // VibrationEffect.createPredefined needs API 29 (Q), so older devices get no
                    // vibration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (vibrator != null) {
                            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                        }
                    }
                    break;
            }
        }
        return touchEventConsumed;
    }
}
