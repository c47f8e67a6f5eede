/*
 * String helpers that show a date's activity time in locale format and put a translated activity
 * label into copy text.
 */
@file:JvmName("DateAtEightPairedUserKt")

package com.zalrito.dateateight.data

import android.text.format.DateFormat
import com.zalrito.graphql.type.DateActivityType
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

fun String.localeActivityTime(is24Hour: Boolean, locale: Locale = Locale.getDefault()): String {
  return try {
    val time = LocalTime.parse(this)
    val pattern = DateFormat.getBestDateTimePattern(locale, if (is24Hour) "Hm" else "h")
    // Narrow no-break spaces and plain spaces are stripped, so a result like "8 AM" becomes "8AM".
    time.format(DateTimeFormatter.ofPattern(pattern, locale))
      .replace("\u202F", "").replace(" ", "")
  } catch (e: DateTimeParseException) {
    // Input that is not an ISO time, such as "8AM", is returned unchanged.
    this
  }
}

/**
 * Types other than DRINKS and COFFEE put an empty string in place of the placeholder.
 */
fun DateActivityType.withTranslatedActivityType(input: String, coffeeOptionLabel: String, drinksOptionLabel: String): String {
  val label = when (this) {
    DateActivityType.DRINKS -> drinksOptionLabel
    DateActivityType.COFFEE -> coffeeOptionLabel
    else -> ""
  }
  return input.replace("%activity%", label)
}
