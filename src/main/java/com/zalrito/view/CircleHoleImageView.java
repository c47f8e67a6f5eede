package com.zalrito.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen image of the splash animation (SplashAnimationController); drawn as a plain image
 * view, as its callers only set the image and scale type.
 */
public class CircleHoleImageView extends AppCompatImageView {

    public CircleHoleImageView(Context context) {
        super(context);
    }

    public CircleHoleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleHoleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
