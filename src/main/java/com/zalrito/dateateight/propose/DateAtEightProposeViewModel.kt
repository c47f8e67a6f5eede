package com.zalrito.dateateight.propose

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

fun LocalDate.weekDay(weekDays: Map<String, String>): String {
    // Keys are lowercase English names, e.g. "monday".
    val englishDayOfWeek = this.dayOfWeek.name.lowercase()
    return weekDays[englishDayOfWeek] ?: "unknown"
}

fun LocalDate.dayOfMonth(months: Map<String, String>, days: Map<String, String>): String {
    // English month names keep the lookup key independent of the device locale.
    val engMonth = this.format(DateTimeFormatter.ofPattern("MMMM").withLocale(Locale.ENGLISH))
    val month = months[engMonth.lowercase()] ?: return ""
    val day = this.dayOfMonth
    // English ordinal suffix selects the localized day template
    val suffix = when (day) {
        1, 21, 31 -> "st"
        2, 22 -> "nd"
        3, 23 -> "rd"
        else -> "th"
    }
    // E.g. 22 March selects the "nd" template, filled with "22" and the localized month.
    return days[suffix]
        ?.replace("%day%", day.toString())
        ?.replace("%month%", month)
        ?: ""
}
