/*
 * Button that keeps its parent's press-scale animation and replaces the parent's medium typeface
 * with the bold asset. init runs after the parent constructor, so the bold face is the one that
 * shows.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrito.utils.FontsManager;

public class ICBoldButton extends ICNormalButton {

    public ICBoldButton(Context context) {
        super(context);

        init();
    }

    public ICBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ICBoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-bold.otf"));
    }
}
