/*
 * Text view fixed to the black-weight typeface asset, the same one ICExtraBoldButton applies. It
 * is set once after the parent constructor and replaces any typeface declared in XML.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalrito.utils.FontsManager;

public class NKExtraboldTextView extends AppCompatTextView {

    public NKExtraboldTextView(Context context) {
        super(context);

        init();
    }

    public NKExtraboldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public NKExtraboldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-black.otf"));
    }
}
