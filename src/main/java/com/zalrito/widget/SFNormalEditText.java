/*
 * Edit text whose constructors each end by calling init, so the fixed typeface replaces any face
 * that XML attributes or a style applied during super construction.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalrito.utils.FontsManager;

/**
 * Edit text fixed to the FontsManager.CABINET_GROTESK_MEDIUM face.
 */
public class SFNormalEditText extends AppCompatEditText {

    public SFNormalEditText(Context context) {
        super(context);

        init();
    }

    public SFNormalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SFNormalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * The face is set once here; a later setTypeface call from outside still replaces it.
     */
    private void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface(FontsManager.CABINET_GROTESK_MEDIUM));
    }
}
