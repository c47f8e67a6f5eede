package com.zalrito.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrito.R;

public class WallEntryLayout extends FrameLayout {

    public WallEntryLayout(@NonNull Context context) {
        super(context);
    }

    public WallEntryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WallEntryLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent's height spec is ignored and the height is forced EXACTLY to width * 6 / 5 plus
     * the panel height. For example, width 1000px and panel 120px give 1320px. The multiply comes
     * before the integer divide.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Round rect. We detect the height needed for the round rect and do not account for the couple of out of parent panels
        //The action panel (like, comment), section (headline)
        heightMeasureSpec =
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 6 / 5 //Width ratio for rounded rect
                                + getResources().getDimensionPixelSize(R.dimen.wall_entry_panel_height),
                        MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
