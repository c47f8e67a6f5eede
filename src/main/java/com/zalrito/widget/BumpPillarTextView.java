/*
 * Text view that gives touch and visual feedback when pressed and changes weight when selected.
 * Each touch goes first to the parent handler. A release that the parent handled plays a
 * predefined click vibration where the platform supports it. A 200 ms scale animation shrinks the
 * view on press and restores it on release or cancel. Selection switches between the bold and
 * medium typeface assets.
 */
package com.zalrito.widget;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;

import com.zalrito.utils.FontsManager;

public class BumpPillarTextView extends NKNormalTextView {

    private ViewPropertyAnimator mAnimator;
    /**
     * Looked up once in each constructor and stays null without a context. The vibration call
     * checks for null.
     */
    private Vibrator vibrator;

    public BumpPillarTextView(Context context) {
        super(context);

        initVibrator();
    }

    public BumpPillarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initVibrator();
    }

    public BumpPillarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initVibrator();
    }

    private void initVibrator(){
        if (getContext() != null){
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    @Override
    public void setSelected(boolean selected){
        super.setSelected(selected);

        // The state is read back after the super call, so the typeface follows the selection the
        // view ended up with.
        if (isSelected()){
            setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
        }else{
            setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // The parent handler runs first, and its return value decides whether a release counts as
        // a handled tap.
        boolean result = super.onTouchEvent(event);

        setHapticFeedbackEnabled(true);

        // Vibrates only on an ACTION_UP that the parent consumed.
        if (result && event.getActionMasked() != MotionEvent.ACTION_DOWN && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Predefined effects need API 29 (Q), so older devices get no vibration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && vibrator != null){
                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
            }
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Any running scale is cancelled before the next one starts, so a press and a release
            // animation do not run together.
            if (mAnimator != null){
                mAnimator.cancel();
            }

            mAnimator = animate().scaleX(0.97F).scaleY(0.97F).setDuration(200);
            mAnimator.start();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mAnimator != null){
                mAnimator.cancel();
            }
            mAnimator = animate().scaleX(1F).scaleY(1F).setDuration(200);
            mAnimator.start();
        }
        // The parent's result is passed through, so the animation and the vibration do not change
        // whether the event is consumed.
        return result;
    }
}
