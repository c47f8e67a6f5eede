/*
 * Text view that applies the "BlackHat-Regular.otf" typeface from FontsManager whenever it is
 * built, since every constructor calls init after the superclass sets it up.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalrito.utils.FontsManager;

public class FancyTextView extends AppCompatTextView {

    public FancyTextView(Context context) {
        super(context);
        init();
    }

    public FancyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FancyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Protected so that a subclass can override it to choose another typeface.
     */
    protected void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface("BlackHat-Regular.otf"));
    }
}
