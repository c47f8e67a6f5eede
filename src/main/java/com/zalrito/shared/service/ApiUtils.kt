package com.zalrito.shared.service

import androidx.core.os.LocaleListCompat
import com.zalrito.shared.storage.ICDataStorage
import java.util.Locale

class ApiUtils {

    companion object {
        /**
         * Forced English wins over the device settings and yields exactly one locale.
         */
        private fun getPreferredLocaleList(): List<Locale> {
            if (ICDataStorage.getInstance().isForcedEnglish) {
                return listOf<Locale>(Locale.ENGLISH)
            }
            // Null entries are skipped, so the list can come out shorter than size().
            val listCompat: LocaleListCompat = LocaleListCompat.getAdjustedDefault()
            val locales = mutableListOf<Locale>()
            for (index in 0 until listCompat.size()) {
                listCompat[index]?.let {
                    locales.add(it)
                }
            }
            return locales
        }

        /**
         * The first tag carries no weight and each later tag gets q lowered by 0.1, down to 0.1, e.g.
         * "en-US,nl-NL;q=0.9". A single locale gives a bare tag. reduce needs at least one locale
         * and throws on an empty list.
         */
        fun getAcceptedLanguageHeaderValue(): String {
            // every further locale gets a lower quality weight
            var qualityScore = 10
            return getPreferredLocaleList()
                .map { it.toLanguageTag() }
                .reduce { acc, s ->
                    val rankLocale = acc + "," + s
                    // Declared inside the function, so the score starts again at 1.0 (in tenths) on every call.
                    qualityScore = (qualityScore - 1).coerceAtLeast(1)
                    "$rankLocale;q=0.$qualityScore"
                }
        }
    }
}
