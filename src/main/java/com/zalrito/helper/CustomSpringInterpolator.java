package com.zalrito.helper;

import android.view.animation.Interpolator;

/**
 * A damped spring: overshoots the end value and settles on it.
 */
public class CustomSpringInterpolator implements Interpolator {

    private final float mFactor;

    public CustomSpringInterpolator() {
        this(0.3f);
    }

    public CustomSpringInterpolator(float factor) {
        mFactor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - mFactor / 4) * (2 * Math.PI) / mFactor) + 1);
    }
}
