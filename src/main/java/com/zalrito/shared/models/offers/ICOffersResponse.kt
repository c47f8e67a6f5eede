/*
 * Holds the offers screen payload from the service, with JSON keys list and tos mapped to bullets
 * and terms.
 */
package com.zalrito.shared.models.offers

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICPlanActionButton
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICTos

data class ICOffersResponse(
    val title: String,
    val subtitle: String?,
    val countdown: Int?,
    @SerializedName("countdown-template")
    val countdownTemplate: String?,
    @SerializedName("list") val bullets: List<ICBulletItem>?,
    val plans: List<ICOfferPlan>?,
    @SerializedName("tos") val terms: ICTos?,
    val buttons: List<ICPlanActionButton>?
) : ICServiceResponse() {
    /**
     * A timer is shown only when there is a countdown and a non-blank template.
     */
    fun hasTimer(): Boolean {
        return countdown != null && !countdownTemplate.isNullOrBlank()
    }
}
