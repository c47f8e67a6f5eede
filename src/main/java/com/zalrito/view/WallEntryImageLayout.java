/*
 * Frame layout that sets its own height from its measured width times a ratio, so its children sit
 * in a box of fixed shape.
 */
package com.zalrito.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WallEntryImageLayout extends FrameLayout {

    /**
     * Height-to-width multiplier, for example 1.2 makes a 500 px wide view 600 px tall.
     */
    private float ratio = 1.2f;

    public WallEntryImageLayout(Context context) {
        super(context);
    }

    public WallEntryImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallEntryImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        // The incoming height spec is dropped. The cast truncates, so 333 px times 1.2 gives 399
        // px.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
    }

    /**
     * The new ratio takes effect on the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }
}
