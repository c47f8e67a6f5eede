/*
 * Clips the image to an oval or a rounded rectangle by rebuilding a Path in each onDraw from the
 * view's current size and the stored corner radii, then strokes that same path as the border.
 * Radii, border and the oval flag start from XML in the constructor. The setters change them and
 * call invalidate, so the next draw picks them up. In oval mode the corner radii are kept but not
 * used.
 */
package com.zalrito.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalrito.R;

/**
 * Image view clipped to rounded corners (or an oval), read from the RoundedImageView styleable:
 * riv_corner_radius sets all four corners, the riv_corner_radius_* attributes override single
 * corners; riv_border_width/riv_border_color draw a border inside the bounds.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * These are indices into mCornerRadii for getCornerRadius; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int CORNER_TOP_LEFT = 0;
    public static final int CORNER_TOP_RIGHT = 1;
    public static final int CORNER_BOTTOM_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 3;

    /**
     * Holds one radius per corner, in pixels. Each corner's arc is circular, as its x and y radius
     * are the same.
     */
    private final float[] mCornerRadii = new float[4];
    private float mBorderWidth;
    private int mBorderColor = Color.BLACK;
    private boolean mOval;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
        int radius = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, 0);
        // Each per-corner attribute falls back to riv_corner_radius: a radius of 8dp with top_left
        // 0 gives a square top-left corner and 8dp corners elsewhere.
        mCornerRadii[CORNER_TOP_LEFT] = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_top_left, radius);
        mCornerRadii[CORNER_TOP_RIGHT] = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_top_right, radius);
        mCornerRadii[CORNER_BOTTOM_RIGHT] = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_bottom_right, radius);
        mCornerRadii[CORNER_BOTTOM_LEFT] = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_bottom_left, radius);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_border_width, 0);
        mBorderColor = a.getColor(R.styleable.RoundedImageView_riv_border_color, Color.BLACK);
        mOval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        a.recycle();

        // The stroke style makes drawPath outline the clip path instead of filling over the image.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public float getCornerRadius(int corner) {
        return mCornerRadii[corner];
    }

    /**
     * Sets all four corners alike. There is no setter for a single corner, so different per-corner
     * radii come only from XML.
     */
    public void setCornerRadius(float radius) {
        for (int i = 0; i < mCornerRadii.length; i++) {
            mCornerRadii[i] = radius;
        }
        invalidate();
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    public boolean isOval() {
        return mOval;
    }

    public void setOval(boolean oval) {
        mOval = oval;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path follows the current width and height, so a resize needs no extra work.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        if (mOval) {
            mClipPath.addOval(mRect, Path.Direction.CW);
        } else {
            // addRoundRect takes eight values, an x and a y radius for each corner, clockwise from
            // the top-left.
            mClipPath.addRoundRect(mRect, new float[]{
                    mCornerRadii[CORNER_TOP_LEFT], mCornerRadii[CORNER_TOP_LEFT],
                    mCornerRadii[CORNER_TOP_RIGHT], mCornerRadii[CORNER_TOP_RIGHT],
                    mCornerRadii[CORNER_BOTTOM_RIGHT], mCornerRadii[CORNER_BOTTOM_RIGHT],
                    mCornerRadii[CORNER_BOTTOM_LEFT], mCornerRadii[CORNER_BOTTOM_LEFT]}, Path.Direction.CW);
        }
        // Saving and restoring limits the clip to the image that super.onDraw draws; the border
        // below is drawn without the clip.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);

        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setColor(mBorderColor);
            // The stroke is centred on the path, so half its width lies outside the outline.
            canvas.drawPath(mClipPath, mBorderPaint);
        }
    }
}
