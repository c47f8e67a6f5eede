/*
 * Gathers the text for each section into one object that Gson fills from a nested JSON tree.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightTranslation(
    @SerializedName("home_widget")
    val homeWidgetTranslation: DateAtEightWidgetTranslation,

    @SerializedName("navigation_title")
    val navigationTitle: String,

    val enrollment: DateAtEightEnrollmentTranslation,

    val tabs: DateAtEightTabsTranslation,

    val browse: DateAtEightBrowseTranslation,

    val proposals: DateAtEightProposalsTranslation,

    val dates: DateAtEightDatesTranslation,

    val propose: DateAtEightProposeTranslation,

    @SerializedName("confirm_coin")
    val confirmCoin: ConfirmCoinTranslation
)
