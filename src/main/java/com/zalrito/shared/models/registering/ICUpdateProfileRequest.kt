/*
 * Holds nullable profile fields for Gson to write as JSON, where each SerializedName key replaces
 * the property name.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

data class ICUpdateProfileRequest(
    @SerializedName("first_name") val name: String?,
    @SerializedName("job_title") val job: String?,
    @SerializedName("home_city") val homeCity: String?,
    val birthday: String?,
    @SerializedName("gender_extra") val gender: Int?,
    @SerializedName("show_to") val showTo: Int?,
    @SerializedName("gender_extra_display") val show: Boolean?,
    val height: Int?,
    @SerializedName("gender") val interestedIn: Int?,
    val children: Int?,
    @SerializedName("family_plans") val familyPlans: String?,
    @SerializedName("dating_intentions") val datingIntentions: String?,
    @SerializedName("survey_answered") val surveyAnswered: Boolean?
)
