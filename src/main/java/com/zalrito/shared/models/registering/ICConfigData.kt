/*
 * Holds registration configuration parsed by Gson, with @SerializedName mapping snake_case JSON
 * keys onto the properties. Most lists are exposed directly. The show-me-to options stay private
 * and are reached only through a method that relabels them from a translation. Feature flags are
 * read from the features map, where a missing key counts as false.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.models.intro.ICPhoneCode2
import com.zalrito.shared.models.translations.OnboardingGenderScreenTranslation
import com.zalrito.shared.pojo.ICCity

data class ICConfigData(
    val location: String,
    @SerializedName("registration_phone_available")
    val regPhoneAvailable: Boolean,
    @SerializedName("min_height")
    val minHeight: Int,
    @SerializedName("max_height")
    val maxHeight: Int,
    val cities: List<ICCity>,
    val genders: List<ICGender>,
    @SerializedName("extra_genders")
    val extraGenders: List<ICGender>,
    @SerializedName("show_me_to_options")
    private val showMeToOptions: List<ICGender>,
    @SerializedName("gender_preferences")
    val interestedIn: InterestedInGenders,
    @SerializedName("family_plans")
    val familyPlans: List<ICFamilyPlan>,
    @SerializedName("dating_intentions")
    val datingIntentions: List<ICDatingIntention>,
    @SerializedName("country_phone_configs")
    val codes: List<ICPhoneCode2>,
    val children: List<ICChildren>,
    val facetec: ICFacetecConfig?,
    @SerializedName("recaptcha_key_id")
    val recaptchaKey: String,
    val features: Map<String, Boolean>,
    val links: Map<String, String>
) {
    /**
     * Each option keeps its id, and its value is looked up in otherGenderOptions. If there is no
     * entry for that value, the raw value is kept, so untranslated options still appear.
     */
    fun showMeToOptions(translation: OnboardingGenderScreenTranslation): List<ICGender> {
        return showMeToOptions.map { ICGender(it.id, translation.otherGenderOptions[it.value] ?: it.value) }
    }

    fun hasNewRekognition(): Boolean {
        // The flag is false when the features map has no entry for this key.
        return features["is_rekognition_enabled"] ?: false
    }

    fun hasAlternateMicropayments(): Boolean {
        return features["is_alternative_micropayment_enabled"] ?: false
    }
}
