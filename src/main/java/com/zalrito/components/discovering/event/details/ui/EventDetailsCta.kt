package com.zalrito.components.discovering.event.details.ui

import androidx.compose.runtime.Composable

import com.zalrito.components.discovering.event.details.data.SocialEventAttendanceMode
import com.zalrito.coredesignsystem.PrimaryTokenButton
import com.zalrito.deeplinking.DeepLink

/** Deep link the membership upsell CTA navigates to. */
const val MEMBERSHIP_UPSELL_DEEPLINK = "zalrito://membership?trigger=events"

/**
 * Derives the reservation CTA from an event's raw fields.
 *
 * - Host supplied `reservationButtonLabel` AND `reservationWebsite` → a Link with those
 *   exact values.
 * - `FULL_MEMBERSHIP` with no host-supplied CTA → the membership upsell.
 * - Otherwise → `null`; nothing renders.
 *
 * Pure, so it is unit-testable without Compose or a backend.
 */
fun eventCta(
    buttonLabel: String?,
    website: String?,
    attendanceMode: SocialEventAttendanceMode?,
): EventCta? = when {
    // Both must be non-blank, and isNullOrBlank's contract smart-casts them to non-null for Link.
    // A label without a website falls through.
    !buttonLabel.isNullOrBlank() && !website.isNullOrBlank() ->
        EventCta.Link(buttonLabel, website)
    // Reached only without a complete host CTA, so a host link always wins over the upsell.
    attendanceMode == SocialEventAttendanceMode.FULL_MEMBERSHIP -> EventCta.MembershipUpsell
    else -> null
}

@Composable
internal fun EventCtaButton(
    cta: EventCta,
    membershipUpsellLabel: String,
) {
    // A Link opens the host's website via the deep-link pipeline; the membership upsell
    // routes into the membership flow.
    val (label, url) = when (cta) {
        is EventCta.Link -> cta.label to cta.url
        // The caller supplies the upsell label; only the target deep link is fixed.
        EventCta.MembershipUpsell -> membershipUpsellLabel to MEMBERSHIP_UPSELL_DEEPLINK
    }
    PrimaryTokenButton(
        text = label,
        onClick = { DeepLink.handleDeepLink(url) },
    )
}
