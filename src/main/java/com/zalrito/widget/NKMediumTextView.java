/*
 * Text view that applies the medium typeface asset from a protected init after each parent
 * constructor. This replaces any XML typeface, and a subclass can override init to choose a
 * different one.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalrito.utils.FontsManager;

public class NKMediumTextView extends AppCompatTextView {

    public NKMediumTextView(Context context) {
        super(context);

        init();
    }

    public NKMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public NKMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    protected void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
    }
}
