/*
 * Turns raw event fields into display strings. It parses offset date-times into a date range,
 * turns plain-text newlines into HTML line breaks, and renders HTML into an AnnotatedString whose
 * underlined URL links go to DeepLink.handleDeepLink. It also builds tel: and mailto: URIs and
 * joins city, location, address and postcode, dropping blank parts. formatEventAddressBlock builds
 * on formatEventAddressLine; the other functions stand alone.
 */
package com.zalrito.components.discovering.event.details.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration

import com.zalrito.deeplinking.DeepLink

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

internal fun formatEventDateRange(
    startDatetime: String?,
    endDatetime: String?,
    locale: Locale = Locale.getDefault(),
): String? {
    // A missing or unparseable start makes the whole result null.
    val start = startDatetime?.toOffsetDateTimeOrNull() ?: return null
    val dateFormatter = DateTimeFormatter.ofPattern("EEE, d MMM yyyy", locale)
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)

    val startDate = start.format(dateFormatter)
    val startTime = start.format(timeFormatter)

    // An end that is missing, unparseable, equal to the start or before it is dropped, so only the
    // start is shown.
    val end = endDatetime?.toOffsetDateTimeOrNull()?.takeIf { it.isAfter(start) }

    // Local dates are compared in each value's own offset. When they match, only the end time is
    // added, for example "startDate · 18:00 - 21:00".
    return if (end == null) {
        "$startDate · $startTime"
    } else if (end.toLocalDate() != start.toLocalDate()) {
        "$startDate · $startTime - ${end.format(dateFormatter)} · ${end.format(timeFormatter)}"
    } else {
        val endTime = end.format(timeFormatter)
        "$startDate · $startTime - $endTime"
    }
}

internal fun formatEventDescriptionHtml(description: String?): String? {
    if (description.isNullOrBlank()) return null

    // "\r\n" must be replaced first, or the "\n" step would leave a stray "\r" before each break.
    return description
        .replace("\r\n", "<br>")
        .replace("\n", "<br>")
}

internal fun eventDescriptionAnnotated(html: String): AnnotatedString =
    AnnotatedString.fromHtml(
        htmlString = html,
        linkStyles = TextLinkStyles(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline,
            ),
        ),
        linkInteractionListener = { annotation ->
            when (annotation) {
                is LinkAnnotation.Url -> DeepLink.handleDeepLink(annotation.url)
                else -> {}
            }
        },
    )

internal fun phoneDialUri(phone: String): String {
    // Every character except digits and '+' is removed, so "+1 (555) 010" becomes "tel:+1555010"
    // and an empty result gives "tel:".
    val trimmed = phone.filter { it.isDigit() || it == '+' }
    return "tel:$trimmed"
}

internal fun mailtoUri(email: String): String = "mailto:${email.trim()}"

/**
 * runCatching swallows parse failures, and a string without an offset fails OffsetDateTime.parse,
 * so it also yields null.
 */
private fun String.toOffsetDateTimeOrNull(): OffsetDateTime? =
    runCatching { OffsetDateTime.parse(this) }.getOrNull()

/**
 * Parts are trimmed and empty ones are dropped, so "Oslo " and "Hall" give "Oslo - Hall", and two
 * blank parts give null.
 */
internal fun formatEventSubtitle(
    city: String?,
    location: String?,
): String? =
    listOfNotNull(city, location)
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .takeIf { it.isNotEmpty() }
        ?.joinToString(" - ")

internal fun formatEventAddressBlock(
    city: String?,
    address: String?,
    postcode: String?,
): String? {
    // A city on its own never produces a block; address or postcode must be non-blank.
    val streetLine = formatEventAddressLine(address, postcode) ?: return null

    return listOfNotNull(
        if (city.isNullOrBlank()) null else city,
        streetLine,
    ).joinToString("\n")
}

/**
 * Unlike the subtitle, these parts are not trimmed; only blank ones are removed.
 */
internal fun formatEventAddressLine(
    address: String?,
    postcode: String?,
): String? =
    listOfNotNull(address, postcode)
        .filter { it.isNotBlank() }
        .takeIf { it.isNotEmpty() }
        ?.joinToString(", ")
