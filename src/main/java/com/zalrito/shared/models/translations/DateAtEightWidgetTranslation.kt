/*
 * Groups all text for the widget: a title, three button labels and one nested object per widget
 * state, each decoded by Gson from the JSON key in its annotation.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * One empty-state type serves both "empty_state" and "empty_state_with_upcoming", so both keys
 * need the same shape; newState reads "new_date_state".
 */
data class DateAtEightWidgetTranslation(
    val title: String,
    @SerializedName("discover_button_text") val discoverButton: String,
    @SerializedName("explore_button_text") val exploreButton: String,
    @SerializedName("respond_button_text") val respondButton: String,
    @SerializedName("initial_state") val initialState: DateAtEightWidgetInitialStateTranslation,
    @SerializedName("new_date_state") val newState: DateAtEightWidgetNewStateTranslation,
    @SerializedName("empty_state") val emptyState: DateAtEightWidgetEmptyStateTranslation,
    @SerializedName("empty_state_with_upcoming") val emptyWithUpcomingState: DateAtEightWidgetEmptyStateTranslation,
    @SerializedName("new_proposal_state") val newProposalState: DateAtEightWidgetNewProposalStateTranslation,
    @SerializedName("upcoming_date_card") val upcomingDateCard: DateAtEightWidgetUpcomingDateCardTranslation
)
