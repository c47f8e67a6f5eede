// Stand-in for com.chahinem:pageindicator (not served by the registry here): a row of dots, one per
// item of the attached RecyclerView, the first visible item's dot drawn in the selected colour.
// Only the members the app calls: attachTo(RecyclerView) and setColors(unselected, selected).
package com.chahinem.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unselectedColor = Color.argb(125, 255, 255, 255);
    private int selectedColor = Color.WHITE;
    private int count;
    private int selected;
    private final float dotSize;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotSize = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(int unselected, int selected) {
        unselectedColor = unselected;
        selectedColor = selected;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getSelected() {
        return selected;
    }

    public void attachTo(final RecyclerView recyclerView) {
        update(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                update(rv);
            }
        });
    }

    private void update(RecyclerView rv) {
        count = rv.getAdapter() != null ? rv.getAdapter().getItemCount() : 0;
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
            selected = Math.max(first, 0);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every item gets a full-size dot here, whereas the library shows a limited window of dots
        // that shrink toward its edges.
        int w = (int) (count * dotSize * 2);
        int h = (int) (dotSize * 2);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = dotSize / 2;
        float start = (getWidth() - count * dotSize * 2) / 2f + dotSize;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : unselectedColor);
            canvas.drawCircle(start + i * dotSize * 2, getHeight() / 2f, r, paint);
        }
    }
}
