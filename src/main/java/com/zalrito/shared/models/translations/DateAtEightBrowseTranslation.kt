/*
 * Holds the translated strings for the browse screen, nesting objects for card, last card, menu
 * and empty state beside flat labels and toast text.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Properties card and menu take JSON keys of the same name, while the rest read the snake_case
 * keys given in SerializedName.
 */
data class DateAtEightBrowseTranslation(
    val card: DateAtEightCardTranslation,
    @SerializedName("last_card") val lastCard: DateAtEightLastCardTranslation,
    val menu: DateAtEightMenuTranslation,
    @SerializedName("empty_state") val emptyState: DateAtEightEmptyStateTranslation,
    @SerializedName("coffee_option_label") val coffeeLabel: String,
    @SerializedName("drinks_option_label") val drinksLabel: String,
    @SerializedName("unfinished_proposal_toast") val unfinishedProposalToast: String,
    @SerializedName("unfinished_proposal_edit") val unfinishedProposalEdit: String,
)
