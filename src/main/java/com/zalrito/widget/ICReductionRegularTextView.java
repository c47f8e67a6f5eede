/*
 * Text view fixed to the regular typeface asset that the paragraph edit text shows while empty.
 * init runs after the parent constructor, so it replaces any typeface declared in XML, and nothing
 * here switches it later.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalrito.utils.FontsManager;

public class ICReductionRegularTextView extends AppCompatTextView {

    public ICReductionRegularTextView(Context context) {
        super(context);

        init();
    }

    public ICReductionRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ICReductionRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface("Redaction-Regular.otf"));
    }
}
