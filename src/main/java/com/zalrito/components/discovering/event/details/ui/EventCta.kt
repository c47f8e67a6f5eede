package com.zalrito.components.discovering.event.details.ui

/** The renderable reservation CTA derived from an event's fields. */
sealed interface EventCta {
    /** Host supplied a label + website → render exactly a Link over the website. */
    data class Link(val label: String, val url: String) : EventCta
    /** FULL_MEMBERSHIP and no supplied CTA → upsell into the membership flow. */
    data object MembershipUpsell : EventCta
}
