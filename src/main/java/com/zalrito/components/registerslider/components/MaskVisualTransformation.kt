package com.zalrito.components.registerslider.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows typed digits through a mask such as "##.##.####" (from
 * RegisteringDateSlidePresenter.maskForPattern): each '#' takes the next typed character and
 * every other mask character is put in between, so "010220" shows as "01.02.20".
 */
class MaskVisualTransformation(private val mask: String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val out = StringBuilder()
        var maskIndex = 0
        text.text.forEach { char ->
            while (maskIndex < mask.length && mask[maskIndex] != '#') {
                out.append(mask[maskIndex])
                maskIndex++
            }
            out.append(char)
            maskIndex++
        }
        return TransformedText(AnnotatedString(out.toString()), offsetMapping)
    }

    private val offsetMapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            if (offset <= 0) return 0
            // Position just after the offset-th '#' of the mask.
            var digits = 0
            mask.forEachIndexed { index, c ->
                if (c == '#') digits++
                if (digits == offset) return index + 1
            }
            return offset + mask.count { it != '#' }
        }

        override fun transformedToOriginal(offset: Int): Int =
            mask.take(offset).count { it == '#' } + (offset - mask.length).coerceAtLeast(0)
    }
}
