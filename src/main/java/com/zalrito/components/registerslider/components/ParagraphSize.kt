/*
 * Pairs each size with a font size and line height in sp; line height is always font plus 4.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

enum class ParagraphSize(val font: TextUnit, val line: TextUnit) {
    Small(16.sp, 20.sp),
    Base(20.sp, 24.sp),
    Large(26.sp, 30.sp),
    XLarge(32.sp, 36.sp)
}
