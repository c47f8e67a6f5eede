/*
 * Lists six text sizes from XSmall to XLarge, each given as a font size and a line height in sp.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

enum class FunctionalSize(val font: TextUnit, val line: TextUnit) {
    /**
     * Every entry sets its line height exactly 4 sp above its font size, as 12 to 16 here.
     */
    XSmall(font = 12.sp, line = 16.sp),
    Small(font = 14.sp, line = 18.sp),
    Base(font = 16.sp, line = 20.sp),
    Medium(font = 20.sp, line = 24.sp),
    Large(font = 24.sp, line = 28.sp),
    XLarge(font = 36.sp, line = 40.sp)
}
