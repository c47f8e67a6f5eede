/*
 * Edit text with a fixed bold typeface, set by init after super construction so it overrides any
 * face from XML or styles. Its input connection keeps the enter key as the editor action.
 */
package com.zalrito.widget.v5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalrito.utils.FontsManager;

/**
 * Multiline edit text fixed to the FontsManager.CABINET_GROTESK_MEDIUM_BOLD face.
 */
public class FunctionalMultilineBoldEditText extends AppCompatEditText {

    public FunctionalMultilineBoldEditText(Context context) {
        super(context);

        init();
    }

    public FunctionalMultilineBoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FunctionalMultilineBoldEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    // Clear EditorInfo.IME_FLAG_NO_ENTER_ACTION so the keyboard shows
    // the editor action instead of a plain newline key
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // For multi-line text the superclass adds IME_FLAG_NO_ENTER_ACTION while filling outAttrs,
        // so the flag must be cleared after this call, not before.
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // Clears only that one bit; the action id and other imeOptions flags stay as the
        // superclass set them.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return inputConnection;
    }

    /**
     * Runs last in each constructor, after the superclass has read XML and style attributes.
     */
    private void init() {
        setTypeface(FontsManager.Companion.getInstance().getTypeface(FontsManager.CABINET_GROTESK_MEDIUM_BOLD));
    }
}
