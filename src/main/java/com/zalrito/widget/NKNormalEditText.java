/*
 * Edit text that applies the medium typeface asset once after construction. Unlike the paragraph
 * edit text here, it keeps that weight whatever is typed.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalrito.utils.FontsManager;

public class NKNormalEditText extends AppCompatEditText {

    public NKNormalEditText(Context context) {
        super(context);

        init();
    }

    public NKNormalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public NKNormalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf"));
    }
}
