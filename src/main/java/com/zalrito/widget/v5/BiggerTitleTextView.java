package com.zalrito.widget.v5;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalrito.utils.FontsManager;

/**
 * Text view fixed to the FontsManager.BIGGER face. The typeface is set after super construction,
 * replacing any typeface from XML or styles.
 */
public class BiggerTitleTextView extends AppCompatTextView {

    public BiggerTitleTextView(Context context) {
        super(context);

        init();
    }

    public BiggerTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BiggerTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface(FontsManager.BIGGER));
    }
}
