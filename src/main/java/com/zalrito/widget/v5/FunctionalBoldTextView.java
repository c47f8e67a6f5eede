package com.zalrito.widget.v5;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalrito.utils.FontsManager;

/**
 * Text view fixed to the FontsManager.CABINET_GROTESK_MEDIUM_BOLD face. The typeface is set after super construction,
 * replacing any typeface from XML or styles.
 */
public class FunctionalBoldTextView extends AppCompatTextView {

    public FunctionalBoldTextView(Context context) {
        super(context);

        init();
    }

    public FunctionalBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FunctionalBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface(FontsManager.CABINET_GROTESK_MEDIUM_BOLD));
    }
}
