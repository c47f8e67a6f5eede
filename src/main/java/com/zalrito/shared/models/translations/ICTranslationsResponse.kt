package com.zalrito.shared.models.translations

import com.zalrito.shared.models.ICError
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.storage.ICSessionStorage

data class ICTranslationsResponse(
        val data: ICTranslationsData?,
        val error: ICError?
) : ICServiceResponse()

/**
 * Values up to 6 map odd to 0 and even to 1. Above 6, only the listed values under the pt locale
 * give 0 or 1; all others give 2.
 */
fun Int.genderIndexForTranslation(): Int {
    if (this <= 6) {
        return if (this % 2 == 1) 0 else 1
    }

    val locale = ICSessionStorage.getInstance().session?.user?.locale

    if (locale == "pt") {
        val maleIndices = setOf(22, 23, 24, 25, 34, 47, 51, 53, 56, 57, 62, 63, 69, 70, 78, 79, 82, 83)
        if (this in maleIndices) return 0

        val femaleIndices = setOf(36, 39, 40, 41, 42, 48, 50, 54, 55, 59, 61, 65, 68, 72, 77, 80, 81, 84)
        if (this in femaleIndices) return 1
    }

    return 2
}

fun String.processed(name: String?): String = this.replace("%name%", name ?: "")

// Replaces %name% with the user's first name and every {{a|b|...}} block with the variant for the user's gender.
fun String.processed(): String {
    val storedUser = ICSessionStorage.getInstance().session?.user
    val gender: Int = storedUser?.gender?.genderIndexForTranslation() ?: 0
    val userName: String = storedUser?.firstname ?: ""
    var string = this.processed(userName)

    while (string.contains("{{")) {
        val start = string.indexOf("{{")
        val end = string.indexOf("}}", start + 2)
        if (end < 0) break

        // replace swaps every identical block at once. A "{{" with no "}}" after it is left
        // as it is.
        val key = string.substring(start, end + 2)
        val variants = string.substring(start + 2, end).split("|")

        if (variants.size < 2) {
            string = string.replace(key, variants.first())
            continue
        }
        // Index 2 with only two variants falls back to the first, so "{{him|her}}" gives "him".
        string = string.replace(key, variants.getOrNull(gender) ?: variants.first())
    }
    return string
}
