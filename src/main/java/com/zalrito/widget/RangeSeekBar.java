/*
 * Holds the two thumb positions as normalized doubles and converts them to and from values only
 * when asked, so the absolute bounds can change without moving the thumbs on screen. On a touch,
 * the down event picks the nearer thumb and each later event moves it. Both values go to the
 * listener on release or cancel, or on every move when notify-while-dragging is on. The setters
 * for selected values move the thumbs but never notify. Drawing maps normalized positions to x
 * coordinates inset by the thumb radius, so the thumbs stay inside the view.
 */
package com.zalrito.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalrito.R;

/**
 * Seek bar with two thumbs that select a range between an absolute minimum and maximum.
 * Positions are kept normalized (0..1 along the bar) and mapped to values of the number type of
 * the absolute bounds; integer types round to the nearest whole value. With singleThumb only the
 * maximum thumb moves and the minimum stays at the absolute minimum.
 *
 * @param <T> Integer, Long, Float or Double
 */
public class RangeSeekBar<T extends Number> extends View {

    /**
     * Receives values converted by normalizedToValue, so their boxed type follows the type of the
     * absolute minimum.
     */
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private enum Thumb {MIN, MAX}

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are in pixels from density, 12 and 2 dp: for example, 24 and 4 pixels at density 2.
     */
    private final float mThumbRadius;
    private final float mLineHeight;

    private T mAbsoluteMinValue;
    private T mAbsoluteMaxValue;
    /**
     * The two setters below keep the rule 0 <= mNormalizedMinValue <= mNormalizedMaxValue <= 1.
     */
    private double mNormalizedMinValue = 0d;
    private double mNormalizedMaxValue = 1d;
    private boolean mSingleThumb;
    private boolean mNotifyWhileDragging;
    /**
     * The thumb being dragged. It is null between gestures, which makes move events do nothing.
     */
    private Thumb mPressedThumb;
    private int mActiveColor = Color.BLACK;
    private int mBackgroundColor = Color.LTGRAY;
    private OnRangeSeekBarChangeListener<T> mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mThumbRadius = 12 * density;
        mLineHeight = 2 * density;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, defStyleAttr, 0);
        // Without XML bounds the bar is an Integer bar over 0..100 until setRangeValues is called.
        if (a.hasValue(R.styleable.RangeSeekBar_absoluteMinValue) || a.hasValue(R.styleable.RangeSeekBar_absoluteMaxValue)) {
            // XML bounds always give Float values, even for whole numbers. If only one of the two
            // is given, the other falls back to 0 or 100.
            mAbsoluteMinValue = (T) Float.valueOf(a.getFloat(R.styleable.RangeSeekBar_absoluteMinValue, 0f));
            mAbsoluteMaxValue = (T) Float.valueOf(a.getFloat(R.styleable.RangeSeekBar_absoluteMaxValue, 100f));
        } else {
            mAbsoluteMinValue = (T) Integer.valueOf(0);
            mAbsoluteMaxValue = (T) Integer.valueOf(100);
        }
        mSingleThumb = a.getBoolean(R.styleable.RangeSeekBar_singleThumb, false);
        a.recycle();
    }

    public void setRangeValues(T minValue, T maxValue) {
        // The normalized positions are kept, so the selected values move in proportion: a
        // full-range selection stays the full new range.
        mAbsoluteMinValue = minValue;
        mAbsoluteMaxValue = maxValue;
        invalidate();
    }

    public T getAbsoluteMinValue() {
        return mAbsoluteMinValue;
    }

    public T getAbsoluteMaxValue() {
        return mAbsoluteMaxValue;
    }

    public T getSelectedMinValue() {
        return normalizedToValue(mNormalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(mNormalizedMaxValue);
    }

    /**
     * The value is clamped to the range and never passes the other thumb. With the maximum at 30,
     * setting a minimum of 50 leaves it at 30, so raise the maximum first when moving both up.
     */
    public void setSelectedMinValue(T value) {
        setNormalizedMinValue(valueToNormalized(value));
    }

    public void setSelectedMaxValue(T value) {
        setNormalizedMaxValue(valueToNormalized(value));
    }

    public void setNotifyWhileDragging(boolean flag) {
        mNotifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        mListener = listener;
    }

    /** Colour of the selected range and the thumbs. */
    public void changeColor(int color) {
        mActiveColor = color;
        invalidate();
    }

    /** Colour of the bar outside the selected range. */
    public void changeBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    private void setNormalizedMinValue(double value) {
        mNormalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, mNormalizedMaxValue)));
        invalidate();
    }

    private void setNormalizedMaxValue(double value) {
        mNormalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, mNormalizedMinValue)));
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        double min = mAbsoluteMinValue.doubleValue();
        // Maps linearly: bounds 18 and 99 at 0.5 give 58.5, which an Integer bar rounds to 59.
        double v = min + normalized * (mAbsoluteMaxValue.doubleValue() - min);
        // The result type follows the runtime class of the absolute minimum; any class other than
        // these three gives Double.
        if (mAbsoluteMinValue instanceof Integer) return (T) Integer.valueOf((int) Math.round(v));
        if (mAbsoluteMinValue instanceof Long) return (T) Long.valueOf(Math.round(v));
        if (mAbsoluteMinValue instanceof Float) return (T) Float.valueOf((float) v);
        return (T) Double.valueOf(v);
    }

    private double valueToNormalized(T value) {
        double min = mAbsoluteMinValue.doubleValue();
        double range = mAbsoluteMaxValue.doubleValue() - min;
        // Equal bounds would divide by zero, so every value then maps to the left end.
        if (range == 0) return 0d;
        // Values are not clamped here; the normalized setters clamp those outside the bounds.
        return (value.doubleValue() - min) / range;
    }

    private float normalizedToScreen(double normalized) {
        // Insets by the thumb radius: a width of 224 with radius 12 maps 0 to 12 and 1 to 212.
        return (float) (mThumbRadius + normalized * (getWidth() - 2 * mThumbRadius));
    }

    private double screenToNormalized(float x) {
        float width = getWidth() - 2 * mThumbRadius;
        // A view no wider than both thumb radii has no track, so every touch maps to 0.
        if (width <= 0) return 0d;
        return Math.max(0d, Math.min(1d, (x - mThumbRadius) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fills the given size, except when it is unspecified, where it is 200 pixels.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? 200 : MeasureSpec.getSize(widthMeasureSpec);
        // The height is just one thumb diameter unless the spec says otherwise.
        int height = resolveSize((int) (mThumbRadius * 2), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        mPaint.setColor(mBackgroundColor);
        canvas.drawRect(mThumbRadius, cy - mLineHeight / 2, getWidth() - mThumbRadius, cy + mLineHeight / 2, mPaint);
        float minX = normalizedToScreen(mNormalizedMinValue);
        float maxX = normalizedToScreen(mNormalizedMaxValue);
        mPaint.setColor(mActiveColor);
        canvas.drawRect(minX, cy - mLineHeight / 2, maxX, cy + mLineHeight / 2, mPaint);
        // In single-thumb mode the minimum thumb is hidden, but the active segment still starts at
        // its position.
        if (!mSingleThumb) canvas.drawCircle(minX, cy, mThumbRadius, mPaint);
        canvas.drawCircle(maxX, cy, mThumbRadius, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so it does not consume the touch.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedThumb = closestThumb(event.getX());
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The pressed thumb jumps to the touch point at once.
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressedThumb != null) {
                    trackTouch(event.getX());
                    if (mNotifyWhileDragging) notifyListener();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that began with ACTION_DOWN on this view reports values. The
                // final position is applied before notifying.
                if (mPressedThumb != null) {
                    trackTouch(event.getX());
                    mPressedThumb = null;
                    notifyListener();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private Thumb closestThumb(float x) {
        if (mSingleThumb) return Thumb.MAX;
        float minX = normalizedToScreen(mNormalizedMinValue);
        float maxX = normalizedToScreen(mNormalizedMaxValue);
        // When the thumbs overlap, a touch left of them takes the minimum thumb.
        if (minX == maxX) return x < minX ? Thumb.MIN : Thumb.MAX;
        // A touch exactly halfway between two separate thumbs goes to the minimum thumb.
        return Math.abs(x - minX) <= Math.abs(x - maxX) ? Thumb.MIN : Thumb.MAX;
    }

    private void trackTouch(float x) {
        if (mPressedThumb == Thumb.MIN) {
            setNormalizedMinValue(screenToNormalized(x));
        } else if (mPressedThumb == Thumb.MAX) {
            // A null mPressedThumb matches neither branch, so stray calls change nothing.
            setNormalizedMaxValue(screenToNormalized(x));
        }
    }

    private void notifyListener() {
        if (mListener != null) {
            mListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
