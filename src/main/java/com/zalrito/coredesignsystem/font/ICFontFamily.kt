/*
 * Lists the three typefaces that the token lookup can resolve to font resources.
 */
package com.zalrito.coredesignsystem.font

enum class ICFontFamily {
    cabinetGrotesk,
    formula,
    redaction
}
