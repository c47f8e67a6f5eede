package com.zalrito.extensions

fun String.flagEmoji(): String {
    if (isBlank()) return ""

    // Shift each letter into the regional indicator symbol range
    val firstLetter = Character.codePointAt(this, 0) - 0x41 + 0x1F1E6
    // Expects two uppercase letters, so "GB" becomes U+1F1EC U+1F1E7.
    val secondLetter = Character.codePointAt(this, 1) - 0x41 + 0x1F1E6
    return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
}
