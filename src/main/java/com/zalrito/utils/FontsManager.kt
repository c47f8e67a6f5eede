/*
 * Loads a fixed set of font files from the app assets into Typeface objects and serves them by
 * file name through one shared instance. init must run before getTypeface returns anything; before
 * that, or for a name outside the set, lookups return null. Keys are asset file names, not
 * constant names, so constants holding the same file share one entry.
 */
package com.zalrito.utils

import android.content.Context
import android.graphics.Typeface

import java.util.Hashtable

class FontsManager {
    /**
     * Constants that hold the same file name collapse in the set, so these 13 constants give 11
     * entries and 11 asset loads.
     */
    private val fontsSet: Set<String> = setOf(
        CABINET_GROTESK_THIN,
        CABINET_GROTESK_EXTRALIGHT,
        CABINET_GROTESK_LIGHT,
        CABINET_GROTESK_MEDIUM,
        CABINET_GROTESK_REGULAR,
        CABINET_GROTESK_MEDIUM_BOLD,
        CABINET_GROTESK_BOLD,
        CABINET_GROTESK_EXTRABOLD,
        CABINET_GROTESK_BLACK,
        REDACTION_REGULAR,
        REDACTION_ITALIC,
        REDACTION_BOLD,
        BIGGER,
    )

    /**
     * Hashtable synchronizes every access, so lookups from other threads see a consistent map.
     */
    private val typefacesMap = Hashtable<String, Typeface>()

    fun init(context: Context) {
        for (fontName in fontsSet) {
            // The path is relative to the assets root, for example fonts/Redaction-Bold.otf.
            val fontPath = "fonts/$fontName"
            // A file that cannot be loaded makes this call throw, which ends the loop and leaves
            // later fonts unloaded.
            val typeface: Typeface = Typeface.createFromAsset(context.assets, fontPath)
            // Calling init again replaces each entry with a newly created Typeface.
            typefacesMap[fontName] = typeface
        }
    }

    fun getTypeface(name: String): Typeface? {
        return typefacesMap[name]
    }

    companion object {
        /**
         * Created eagerly with the class, so every caller shares the map that init fills.
         */
        private val instance = FontsManager()

        @JvmStatic
        fun getInstance(): FontsManager = instance

        const val CABINET_GROTESK_THIN = "cabinet-grotesk-thin.otf"
        const val CABINET_GROTESK_EXTRALIGHT = "cabinet-grotesk-extralight.otf"
        const val CABINET_GROTESK_LIGHT = "cabinet-grotesk-light.otf"
        const val CABINET_GROTESK_MEDIUM = "cabinet-grotesk-medium.otf"
        const val CABINET_GROTESK_REGULAR = "cabinet-grotesk-medium.otf"
        const val CABINET_GROTESK_MEDIUM_BOLD = "cabinet-grotesk-bold.otf"
        const val CABINET_GROTESK_BOLD = "cabinet-grotesk-extrabold.otf"
        const val CABINET_GROTESK_EXTRABOLD = "cabinet-grotesk-black.otf"
        const val CABINET_GROTESK_BLACK = "cabinet-grotesk-black.otf"
        const val REDACTION_REGULAR = "Redaction-Regular.otf"
        const val REDACTION_ITALIC = "Redaction-Italic.otf"
        const val REDACTION_BOLD = "Redaction-Bold.otf"
        const val BIGGER = "PPFormula-CondensedBlack.otf"
    }
}
