/*
 * Sets per-item insets in a RecyclerView: the first row sits below a top gap scaled from the
 * session user's curve, the last row clears the bottom tab bar, and every other row gets no inset.
 */
package com.zalrito.components.favorites;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.shared.storage.ICSessionStorage;

public class WaveListItemDecorator extends RecyclerView.ItemDecoration {

    private final int waveHeight;

    public WaveListItemDecorator(Context context) {
        // Treats curve[0] as a percentage of screen width and truncates the result: with 10 on a
        // 1080 px wide screen the gap is 108 px.
        waveHeight = (int)(ICSessionStorage.getInstance().getSession().getUser().getCurve()[0]
                * context.getResources().getDisplayMetrics().widthPixels / 100.0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int totalCount = (parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount()) - 1;
        // This check comes first, so a list of one item gets only the top gap and no tab-bar
        // inset.
        if (itemPosition == 0) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = waveHeight;
            outRect.bottom = 0;
        } else if (totalCount == itemPosition) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_height_v2);
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
