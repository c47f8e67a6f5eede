/*
 * Picks metric or imperial from the locale's country and formats centimetre heights to match.
 */
package com.zalrito.extensions

import java.util.Locale
import kotlin.math.roundToInt

fun Locale.isMetric(): Boolean = when (country.uppercase(this)) {
    "GB", "IE", "UK", "US" -> false
    else -> true
}

fun Int.toHeight(isMetric: Boolean): String {
    return if (isMetric) {
        "$this cm"
    } else {
        // 180 cm gives 70.87 inches, rounded to 71, shown as 5' 11".
        val totalInches = (this / 2.54).roundToInt()
        val feet = totalInches / 12
        val inches = totalInches % 12
        "$feet' $inches\""
    }
}
