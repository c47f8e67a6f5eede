/*
 * Adds nothing to WallEntryLayout: each constructor hands its arguments straight to the matching
 * super constructor. Measuring and layout are therefore WallEntryLayout's own, and a change there
 * changes this root too.
 */
package com.zalrito.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Root of li_wall_entry_new: measured like {@link WallEntryLayout}.
 */
public class NewWallEntryLayout extends WallEntryLayout {

    public NewWallEntryLayout(@NonNull Context context) {
        super(context);
    }

    public NewWallEntryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewWallEntryLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
