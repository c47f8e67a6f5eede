package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that lets its glyphs draw past its bounds (e.g. italic overhangs): its parent does
 * not clip it.
 */
public class TextViewNoClipping extends AppCompatTextView {

    public TextViewNoClipping(Context context) {
        super(context);
    }

    public TextViewNoClipping(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewNoClipping(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).setClipChildren(false);
        }
    }
}
