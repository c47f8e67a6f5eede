/*
 * Names eight font weights as lowercase constants, not in weight order.
 */
package com.zalrito.coredesignsystem.font

enum class ICFontWeight {
    thin, regular, medium, light, extralight, extrabold, bold, black
}
