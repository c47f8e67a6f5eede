/*
 * Pairs two age-restriction popups, which Gson reads from the JSON keys underage and sharing.
 */
package com.zalrito.shared.models.translations

data class AgeRestrictionTranslation(
    val underage: AgeRestrictionPopup,
    val sharing: AgeRestrictionPopup
)
