/*
 * Holds the RSVP action and status labels for a social event, one per attendance state, and
 * FALLBACK gives a complete English set.
 */
package com.zalrito.shared.models.translations

data class SocialEventRsvpTranslation(
    val apply: String,
    val waiting: String,
    val approved: String,
    val cancel: String,
    val leave: String,
) {
    companion object {
        val FALLBACK = SocialEventRsvpTranslation(
            apply = "Apply to attend",
            waiting = "Your application is pending",
            approved = "You're attending",
            cancel = "Cancel application",
            leave = "Leave Event",
        )
    }
}
