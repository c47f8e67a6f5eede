/*
 * Button with its parent's press-scale behaviour and the black-weight typeface asset. That asset
 * is applied after the parent constructor has set the medium one, so the heavier face is the one
 * that shows.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrito.utils.FontsManager;

public class ICExtraBoldButton extends ICNormalButton {

    public ICExtraBoldButton(Context context) {
        super(context);

        init();
    }

    public ICExtraBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ICExtraBoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-black.otf"));
    }
}
