/*
 * Multi-line edit text whose weight tracks its content: the regular typeface asset while empty,
 * the bold one as soon as it holds text, checked again on every change. It also keeps the
 * keyboard's editor action key although the field is multi-line.
 */
package com.zalrito.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalrito.utils.FontsManager;

public class ParagraphMultilineEditText extends AppCompatEditText {

    public ParagraphMultilineEditText(Context context) {
        super(context);

        init();
    }

    public ParagraphMultilineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ParagraphMultilineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    // Clear EditorInfo.IME_FLAG_NO_ENTER_ACTION so the keyboard shows
    // the editor action instead of a plain newline key
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // The flag is cleared after super has filled outAttrs, because TextView sets it for
        // multi-line input; clearing it before the super call would be undone.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;

        return inputConnection;
    }

    private void init() {
        // The starting face depends on text already supplied by XML: regular when empty, bold
        // otherwise.
        setTypeface(FontsManager.Companion.getInstance().getTypeface(
                getText() == null || getText().length() == 0 ? "Redaction-Regular.otf" : "Redaction-Bold.otf"));

        // The typeface is applied again on every change, so typing the first character switches to
        // bold and deleting the last one switches back to regular.
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int I2) {
                // charSequence is the whole current text, so the check covers the full field and
                // not just the inserted part.
                if (charSequence == null || charSequence.length() == 0) {
                    setTypeface(FontsManager.Companion.getInstance().getTypeface("Redaction-Regular.otf"));
                } else {
                    setTypeface(FontsManager.Companion.getInstance().getTypeface("Redaction-Bold.otf"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

}
