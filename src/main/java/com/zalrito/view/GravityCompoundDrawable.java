package com.zalrito.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

/**
 * Wraps a drawable so that a TextView's compound drawable keeps the wrapped drawable's own
 * bounds (e.g. offset to the top) instead of being centred. It is a GradientDrawable because its
 * caller hands it on as one.
 */
public class GravityCompoundDrawable extends GradientDrawable {

    private final Drawable mDrawable;

    public GravityCompoundDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        mDrawable.draw(canvas);
    }
}
