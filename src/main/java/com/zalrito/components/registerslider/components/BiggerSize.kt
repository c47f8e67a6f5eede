/*
 * Lists four large text sizes, each given as a font size and a line height in sp.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

enum class BiggerSize(val font: TextUnit, val line: TextUnit) {
    H2(font = 52.sp, line = 52.sp),
    H3(font = 42.sp, line = 42.sp),
    H4(font = 32.sp, line = 34.sp),
    H5(font = 25.sp, line = 28.sp)
}
