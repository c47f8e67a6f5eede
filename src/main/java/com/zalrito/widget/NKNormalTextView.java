/*
 * Base text view for BumpPillarTextView. Its constructors apply the medium typeface asset through
 * a protected init, and that subclass later switches the typeface itself in setSelected.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalrito.utils.FontsManager;

public class NKNormalTextView extends AppCompatTextView {

    public NKNormalTextView(Context context) {
        super(context);

        init();
    }

    public NKNormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public NKNormalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    protected void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
    }
}
