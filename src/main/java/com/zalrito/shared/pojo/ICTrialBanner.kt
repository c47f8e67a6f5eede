/*
 * Two optional template strings, which Gson fills from the weekly_template and offer_template
 * keys.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICTrialBanner(@SerializedName("weekly_template") val weeklyTemplate: String?,
                         @SerializedName("offer_template") val offerTemplate: String?)
