/*
 * Holds the vibrator service fetched at construction. onTouchEvent consults it only after the
 * parent's touch handling has run and returned true, and it passes that return value through
 * unchanged.
 */
package com.zalrito.widget;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * It's a {@link NKBoldTextView} that, on API 29 and higher, uses the vibrator service
 * to give a click effect when a handled touch ends with MotionEvent.ACTION_UP.
 */
public class NKHapticBoldTextView extends NKBoldTextView {

    private Vibrator vibrator;

    public NKHapticBoldTextView(Context context) {
        super(context);
        initVibrator();
    }

    public NKHapticBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVibrator();
    }

    public NKHapticBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVibrator();
    }

    /**
     * vibrator stays null when there is no context or the service lookup returns null, and
     * onTouchEvent then skips the vibration.
     */
    private void initVibrator() {
        if (getContext() != null) {
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouched = super.onTouchEvent(event);

        // Turned on for every event, whether or not it is handled.
        setHapticFeedbackEnabled(true);

        if (isTouched) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    // VibrationEffect.createPredefined and EFFECT_CLICK exist only from API 29, so
                    // older devices get no effect.
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (vibrator != null) {
                            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                        }
                    }
                    break;
            }
        }
        return isTouched;
    }
}
