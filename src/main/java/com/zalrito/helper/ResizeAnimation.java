/*
 * Each frame, applyTransformation sets the view's layout width and height by linear interpolation.
 * When setTranslationX or setTranslationY has been called, it also sets the left or top margin. It
 * then requests a layout.
 */
package com.zalrito.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout size from (fromWidth, fromHeight) to (toWidth, toHeight), and, when set,
 * its position: the left and top margins of its (margin) layout params move between two x and two
 * y values.
 */
public class ResizeAnimation extends Animation {

    private final View mView;
    private final int mFromWidth;
    private final int mFromHeight;
    private final int mToWidth;
    private final int mToHeight;

    /**
     * Both translations stay off unless their setter is called. Because the fields are read on
     * every frame, a setter takes effect from the next frame.
     */
    private boolean mTranslateX;
    private int mFromX;
    private int mToX;
    private boolean mTranslateY;
    private int mFromY;
    private int mToY;

    public ResizeAnimation(View view, int fromWidth, int fromHeight, int toWidth, int toHeight) {
        mView = view;
        mFromWidth = fromWidth;
        mFromHeight = fromHeight;
        mToWidth = toWidth;
        mToHeight = toHeight;
    }

    public void setTranslationX(int fromX, int toX) {
        mTranslateX = true;
        mFromX = fromX;
        mToX = toX;
    }

    public void setTranslationY(int fromY, int toY) {
        mTranslateY = true;
        mFromY = fromY;
        mToY = toY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // This changes the view's own layout params in place. Without requestLayout the new size
        // would not be measured.
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // For example, from 100 to 300 at time 0.5 gives 200. The cast truncates toward zero.
        params.width = (int) (mFromWidth + (mToWidth - mFromWidth) * interpolatedTime);
        params.height = (int) (mFromHeight + (mToHeight - mFromHeight) * interpolatedTime);
        // Translation applies only when the params carry margins. With any other params the set
        // positions are ignored and only the size changes.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            if (mTranslateX) {
                margins.leftMargin = (int) (mFromX + (mToX - mFromX) * interpolatedTime);
            }
            if (mTranslateY) {
                margins.topMargin = (int) (mFromY + (mToY - mFromY) * interpolatedTime);
            }
        }
        mView.requestLayout();
    }

    /**
     * This tells the animation framework that the view's bounds change while it runs.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
