/*
 * Holds the social event details screen's texts, mapping snake_case JSON keys to properties
 * through Gson's SerializedName. Seven texts are non-nullable and four are nullable, and each
 * nullable one is read through a getter that substitutes a private English constant. FALLBACK is a
 * complete English set built from those same constants.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class SocialEventDetailsTranslation(
    @SerializedName("organised_title") val organisedTitle: String,
    @SerializedName("guest_list_title") val guestListTitle: String,
    @SerializedName("see_all") val seeAll: String,
    @SerializedName("membership_upsell") val membershipUpsell: String,
    @SerializedName("comments_load_error") val commentsLoadError: String,
    val retry: String,
    @SerializedName("action_error") val actionError: String,
    @SerializedName("details_load_error") val detailsLoadError: String? = null,
    @SerializedName("description_title") val descriptionTitle: String? = null,
    @SerializedName("address_title") val addressTitle: String? = null,
    @SerializedName("organised_text") val organisedText: String? = null,
) {
    /**
     * Read the optional texts through these getters rather than the raw fields. For example, a
     * payload with no details_load_error key leaves detailsLoadError null, and loadErrorText then
     * returns FALLBACK_LOAD_ERROR.
     */
    val loadErrorText: String get() = detailsLoadError ?: FALLBACK_LOAD_ERROR
    val descriptionTitleText: String get() = descriptionTitle ?: FALLBACK_DESCRIPTION_TITLE
    val addressTitleText: String get() = addressTitle ?: FALLBACK_ADDRESS_TITLE
    val organisedBodyText: String get() = organisedText ?: FALLBACK_ORGANISED_TEXT

    companion object {
        private const val FALLBACK_LOAD_ERROR = "Couldn't load this event."
        private const val FALLBACK_DESCRIPTION_TITLE = "Description"
        private const val FALLBACK_ADDRESS_TITLE = "Details"
        private const val FALLBACK_ORGANISED_TEXT = "This event is organised and hosted by Inner Circle and open to all members and guests"

        /**
         * Supplies every text, including the optional ones, from the same constants the getters
         * use, so FALLBACK and a payload lacking those keys show identical wording.
         */
        val FALLBACK = SocialEventDetailsTranslation(
            organisedTitle = "This event is organised by",
            guestListTitle = "Guest List",
            seeAll = "See all",
            membershipUpsell = "Get Full Membership and apply",
            commentsLoadError = "Couldn't load comments.",
            retry = "Tap to retry",
            actionError = "Something went wrong. Please try again.",
            detailsLoadError = FALLBACK_LOAD_ERROR,
            descriptionTitle = FALLBACK_DESCRIPTION_TITLE,
            addressTitle = FALLBACK_ADDRESS_TITLE,
            organisedText = FALLBACK_ORGANISED_TEXT,
        )
    }
}
