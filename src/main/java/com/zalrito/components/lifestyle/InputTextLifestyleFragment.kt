package com.zalrito.components.lifestyle

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

// Drops surrogate characters and other symbols (emoji) from typed input
fun EditText.filterEmoji(): InputFilter {
    return object : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            var filtered = StringBuilder()
            for (i in 0..source.length - 1) {
                var c = source[i]
                // Emoji above U+FFFF arrive as surrogate pairs, so both halves are dropped;
                // single-char symbols fall under OTHER_SYMBOL.
                if (Character.getType(c) == Character.SURROGATE.toInt() || Character.getType(c) == Character.OTHER_SYMBOL.toInt()) {
                } else {
                    filtered.append(c)
                }
            }
            return filtered
        }
    }
}
