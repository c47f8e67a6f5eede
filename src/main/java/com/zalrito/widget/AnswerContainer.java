/*
 * Wraps an answer label and sizes a red background view to match it. init adds that view as the
 * first child and turns off clipping. onMeasure then looks up the child with id tv_answer and
 * copies its measured width and height into one shared layout params object. It applies that
 * object to the background and sets this container's own layout width to the label's width.
 */
package com.zalrito.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrito.R;
import com.zalrito.utils.UiUtils2;

public class AnswerContainer extends FrameLayout {

    private Rect newRect;
    private TextView label;
    private int resultWidth, resultHeight;
    private float margin = UiUtils2.Companion.dpToPx(getContext(), 5.0F);

    private View bg70;
    /**
     * Built while resultWidth and resultHeight are still 0, so the background stays 0 by 0 until a
     * label is found.
     */
    private ViewGroup.MarginLayoutParams lp = new LayoutParams(resultWidth, resultHeight);

    private Paint paint = new Paint();

    public AnswerContainer(Context context) {
        super(context);
        init();
    }

    public AnswerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnswerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bg70 = new View(getContext());
        setClipToPadding(false);
        // With clipping off, children may draw past this container's bounds and padding.
        setClipChildren(false);

        bg70.setBackgroundColor(Color.RED);
        addView(bg70);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures the children first, so the label's measured size is ready to copy
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (label == null) {
            label = findViewById(R.id.tv_answer);
        }
        if (label != null) {
            lp.width = label.getMeasuredWidth();
            lp.height = label.getMeasuredHeight();
        }
        bg70.setLayoutParams(lp);
        getLayoutParams().width = lp.width;

    }

    /**
     * Picks a size from a spec: EXACTLY returns the spec size, AT_MOST returns the smaller of the
     * two, and any other mode returns the desired size. For example, desired 300 under AT_MOST 200
     * gives 200.
     */
    private int measureDimension(int desiredSize, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(desiredSize, specSize);
        } else {
            result = desiredSize;
        }

        return result;
    }
}
