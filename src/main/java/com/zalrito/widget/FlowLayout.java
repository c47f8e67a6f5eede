/*
 * onMeasure walks the visible children in order, decides each one's line and stores its top-left
 * corner in its LayoutParams. onLayout only places children at those stored points, so it relies
 * on onMeasure having run first. The measured width is the widest line plus padding, and the
 * height is the bottom of the last line plus padding; both pass through resolveSize. Children
 * marked GONE take no space and get no position.
 */
package com.zalrito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zalrito.R;

/**
 * Lays its children out left to right and wraps to a new line when the next child (with its
 * margins) would pass the right padding edge, or when its layout_newLine is set.
 * horizontalItemSpacing is added between children of a line, lineSpacing between lines.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Both values are in pixels from XML, with a default of 0; no setter changes them.
     */
    private int mHorizontalSpacing;
    private int mLineSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0);
        mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalItemSpacing, 0);
        mLineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing wraps for lack of room; only layout_newLine starts new
        // lines.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int usedWidth = 0;
        // Stays true until a child is placed on the current line. The first child of a line gets
        // no leading spacing and never wraps.
        boolean lineEmpty = true;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The used width passed is 0, so each child is measured against the full width spec,
            // whatever its line already holds.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            int h = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            int start = lineEmpty ? x : x + mHorizontalSpacing;

            // Example with no padding, maxRight 100, spacing 10 and widths 40, 40 and 30: the
            // second child starts at 50 and ends at 90. The third would start at 100 and end at
            // 130, so it moves to a new line at x 0. A child wider than the line is still placed,
            // alone on its line.
            if (!lineEmpty && (lp.newLine || start + w > maxRight)) {
                y += lineHeight + mLineSpacing;
                x = getPaddingLeft();
                start = x;
                lineHeight = 0;
            }
            // These positions include the margins and are read back in onLayout.
            lp.x = start + lp.leftMargin;
            lp.y = y + lp.topMargin;
            x = start + w;
            lineHeight = Math.max(lineHeight, h);
            // Records the end of the widest line. Spacing is added only before a child, so no
            // trailing spacing counts.
            usedWidth = Math.max(usedWidth, x);
            lineEmpty = false;
        }

        int width = resolveSize(usedWidth + getPaddingRight(), widthMeasureSpec);
        // With no visible children this is just the top and bottom padding.
        int height = resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Uses the measured sizes, not the l, t, r and b arguments.
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps the margins when converting from another margin-aware layout; newLine starts
        // false.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /** Starts a new line with this child. */
        public boolean newLine;

        /**
         * These are set by onMeasure and read by onLayout.
         */
        int x;
        int y;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            newLine = a.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
