/*
 * Maps a design-system font token to an Android font resource, using only the family and weight
 * from the token's spec. Size and line height play no part in the lookup.
 */
package com.zalrito.coredesignsystem.font

import androidx.compose.ui.text.font.Font
import com.zalrito.coredesignsystem.R

fun Font.Companion.ic(token: ICFontToken): Font {
    return Font(
        resId = when (token.fontSpec().family) {
            ICFontFamily.cabinetGrotesk -> when (token.fontSpec().weight) {
                ICFontWeight.thin -> R.font.cabinet_grotesk_thin
                ICFontWeight.extralight -> R.font.cabinet_grotesk_extralight
                ICFontWeight.light -> R.font.cabinet_grotesk_light
                ICFontWeight.regular -> R.font.cabinet_grotesk_regular
                ICFontWeight.medium -> R.font.cabinet_grotesk_medium
                ICFontWeight.bold -> R.font.cabinet_grotesk_bold
                ICFontWeight.extrabold -> R.font.cabinet_grotesk_extrabold
                ICFontWeight.black -> R.font.cabinet_grotesk_black
            }
            // Formula has a single resource, so every weight maps to the same file.
            ICFontFamily.formula -> R.font.ppformula
            // Redaction has two files: medium and heavier weights use the bold one, while thin
            // through regular fall back to regular.
            ICFontFamily.redaction -> when (token.fontSpec().weight) {
                ICFontWeight.medium,
                ICFontWeight.bold,
                ICFontWeight.extrabold,
                ICFontWeight.black -> R.font.redaction_bold
                else -> R.font.redaction_regular
            }
        }
    )
}
