/*
 * Turns the device's date format into a fixed-width pattern and derives input masks, hints and
 * separators from it. It also parses typed dates back into an age and calendar fields.
 * setupWithPattern stores the pattern and a strict parser, and splitToComponents and
 * dateFromString return null until it has run. Months stay zero-based as in Calendar, and only
 * valueToSubmit shifts them to one-based.
 */
package com.zalrito.components.registerslider

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RegisteringDateSlidePresenter {

    /**
     * Null until setupWithPattern runs; non-lenient, so impossible dates such as February 30 throw
     * instead of rolling over.
     */
    private var dateParseFormat: SimpleDateFormat? = null
    var pattern = ""
        private set
    var validated = false

    // Normalizes the pattern to two-letter month/day and four-letter year fields,
    // falling back to MM/dd/yyyy when the result is not 10 characters long.
    fun fixedPattern(input: String): String {
        var fixedInput = input.replace(" ", "")

        var mCount = fixedInput.count { it == 'M' }
        var dCount = fixedInput.count { it == 'd' }
        var yCount = fixedInput.count { it == 'y' }

        if (mCount < 2) {
            fixedInput = fixedInput.replace("M", "MM")
        } else if (mCount > 2) {
            while (mCount > 2) {
                fixedInput = fixedInput.replaceFirst("MM", "M")
                mCount = fixedInput.count { it == 'M' }
            }
        }

        if (dCount < 2) {
            fixedInput = fixedInput.replace("d", "dd")
        } else if (dCount > 2) {
            while (dCount > 2) {
                fixedInput = fixedInput.replaceFirst("dd", "d")
                dCount = fixedInput.count { it == 'd' }
            }
        }

        // Example: "d.M.y" has become "dd.MM.y" by this point, then each y doubles twice to give
        // "dd.MM.yyyy"; three y's double to six and are trimmed back to four.
        if (yCount < 4) {
            fixedInput = fixedInput.replace("y", "yy")
            var newYCount = fixedInput.count { it == 'y' }
            if (newYCount < 4) {
                fixedInput = fixedInput.replace("y", "yy")
            } else if (newYCount > 4) {
                while (newYCount > 4) {
                    fixedInput = fixedInput.replaceFirst("yy", "y")
                    newYCount = fixedInput.count { it == 'y' }
                }
            }

        } else if (yCount > 4) {
            while (yCount > 4) {
                fixedInput = fixedInput.replaceFirst("yy", "y")
                yCount = fixedInput.count { it == 'y' }
            }
        }

        // A result that is still not 10 characters, such as a pattern with no M, d or y to widen,
        // falls back to the US layout.
        return if (fixedInput.length != 10) {
            "MM/dd/yyyy"
        } else {
            fixedInput
        }
    }

    /**
     * Adds one to the zero-based Calendar month and pads nothing, so (1990, 0, 5) gives
     * "1990-1-5".
     */
    fun valueToSubmit(year: Int, month: Int, day: Int): String {
        return String.format(
            Locale.ENGLISH,
            "%d-%d-%d",
            year,
            month + 1,
            day,
        )
    }

    fun getAge(year: Int, month: Int, day: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        val now = Calendar.getInstance()
        val diff = now.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
        // Subtracts a year while this year's birthday is still ahead, so day 200 of 2000 checked
        // on day 100 of 2024 gives 23; diff > 0 keeps a date in the current year at 0.
        return if (now.get(Calendar.DAY_OF_YEAR) < calendar.get(Calendar.DAY_OF_YEAR)
            && diff > 0
        ) {
            diff - 1
        } else {
            diff
        }
    }

    fun setupWithPattern(pattern: String) {
        this.pattern = pattern
        dateParseFormat = SimpleDateFormat(pattern, Locale.getDefault()).apply {
            isLenient = false
        }
    }

    /**
     * Swaps each field for digit placeholders, so "MM/dd/yyyy" becomes "##/##/####".
     */
    fun maskForPattern(pattern: String): String {
        return pattern
            .replace("MM", "##")
            .replace("dd", "##")
            .replace("yyyy", "####")
    }

    /**
     * Returns [age, year, zero-based month, day], or null when no parser is set, the string is
     * null or empty, or it does not parse.
     */
    fun splitToComponents(dateString: String?): Array<Int?>? {
        try {
            val date: Date? = dateParseFormat?.parse(dateString ?: "")
            date?.let {
                val items: Array<Int?> = arrayOfNulls(4)
                val calendar = Calendar.getInstance()
                calendar.time = date
                val year: Int = calendar.get(Calendar.YEAR)
                val month: Int = calendar.get(Calendar.MONTH)
                val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
                items[0] = getAge(year, month, day)
                items[1] = year
                items[2] = month
                items[3] = day
                return items
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    fun dateFromString(value: String): Date? {
        return try {
            // Null both when parsing fails and when setupWithPattern has not been called.
            return dateParseFormat?.parse(value)
        } catch (ignored: ParseException) {
            null
        }
    }

    fun separatorForMask(mask: String): Char {
        // Takes the first non-placeholder character, so "##.##.####" gives '.'; a mask of only
        // placeholders gives '/'.
        return mask.replace("#", "").firstOrNull() ?: '/'
    }

    fun hintForPatternWithSeparator(pattern: String, separator: Char): String {
        // "dd.MM.yyyy" with '.' gives "DDMMYYYY".
        return pattern.uppercase(Locale.ROOT).replace(separator.toString(), "")
    }

    fun hintForPatternWithSeparator2(pattern: String, separator: Char): String {
        // Keeps the separators and ignores the separator argument: "dd.MM.yyyy" gives
        // "DD.MM.YYYY".
        return pattern.uppercase(Locale.ROOT)
    }

    @SuppressLint("SimpleDateFormat")
    fun localizedPattern(context: Context): String {
        // Reads the device's date format for the context's locale and settings, then normalizes
        // its localized pattern with fixedPattern.
        val mediumDateFormat = DateFormat.getDateFormat(context) as SimpleDateFormat
        val localizedPattern: String = mediumDateFormat.toLocalizedPattern()
        return fixedPattern(localizedPattern)
    }
}
