/*
 * Holds a plans screen response parsed by Gson, with slides, titles, plans, terms and buttons that
 * are all nullable, so callers must handle absent keys.
 */
package com.zalrito.shared.models.membership

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICMembershipPlan
import com.zalrito.shared.pojo.ICPlanActionButton
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICSlide
import com.zalrito.shared.pojo.ICTos

/**
 * SerializedName maps hyphenated keys such as "large-title" and "metadata-text" onto these
 * properties, and autoplay defaults to 0.
 */
data class ICPlansResponse(
        val slides: List<ICSlide>?,
        val title: String?,
        @SerializedName("large-title") val largeTitle: String?,
        @SerializedName("metadata-text") val plansMeta: String?,
        val plans: List<ICMembershipPlan>?,
        @SerializedName("tos") val terms: ICTos?,
        val buttons: List<ICPlanActionButton>?,
        val info: String?,
        val autoplay: Int = 0
) : ICServiceResponse()
