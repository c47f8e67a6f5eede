/*
 * Holds the registration profile parsed from JSON by Gson, where @SerializedName maps the
 * snake_case keys onto the properties. Two helpers only read the parsed values: one checks whether
 * any profile answer is present, and the other turns the numeric gender code into a label. Every
 * property is a val, so neither helper changes state.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

data class ICRegistrationData (
  val id : Long,
  val uuid : String,
  @SerializedName("first_name")
  val firstName: String?,
  @SerializedName("home_city")
  val homeCity: String?,
  @SerializedName("job_title")
  val jobTitle: String?,
  val birthday: String?,
  @SerializedName("gender_extra")
  val gender: Int?,
  @SerializedName("gender_extra_display")
  val genderExtraDisplay: Int?,
  @SerializedName("show_to")
  val showTo: Int?,
  @SerializedName("gender")
  val genderPreferenceSet: Int?,
  val height: Int?,
  val children: Int?,
  @SerializedName("family_plans")
  val familyPlans: String?,
  @SerializedName("dating_intentions")
  val datingIntentions: String?,
  @SerializedName("survey_answered")
  val surveyAnswered: Boolean,
  val email: String?,
  val phone: String?,
  val social: Boolean,
  val photos: List<String>,
  @SerializedName("skip_photos_slide")
  val canSkipMorePhotos: Boolean,
  @SerializedName("facial_verification_photo")
  val verificationPhoto: String?,
  @SerializedName("facial_verification_status")
  val facialVerificationStatus: Boolean,
  @SerializedName("facial_verification_liveness_check_attempted")
  val facialVerificationLivenessCheckAttempted: Boolean,
  @SerializedName("facial_verification_profile_photo_match_attempted")
  val facialVerificationProfilePhotoMatchAttempted: Boolean,
  @SerializedName("facial_verification_remaining_liveness_check_attempts")
  val facialVerificationRemainingLivenessCheckAttempts: Int,
  @SerializedName("facial_verification_remaining_profile_photo_match_attempts")
  val facialVerificationRemainingProfilePhotoMatchAttempts: Int
) {

  fun hasFilledAnyField(): Boolean {
    // Null or blank strings and null numbers count as empty, so the result is false only when all
    // nine listed fields are empty. For example, a profile with only height = 170 returns true.
    // Email, phone, photos and the preference fields are not checked.
    return !(firstName.isNullOrBlank() && homeCity.isNullOrBlank() && jobTitle.isNullOrBlank() && birthday.isNullOrBlank() && gender == null && height == null && children == null && familyPlans.isNullOrBlank() && datingIntentions.isNullOrBlank())
  }

  fun genderString(): String {
    // Reads gender, which is filled from the "gender_extra" key, not "gender". Codes 1 to 15 map
    // to fixed labels, and null or any other value gives "Unknown".
    return when (gender) {
      1 -> "Male"
      2 -> "Female"
      3 -> "Male Male"
      4 -> "Female Female"
      5 -> "Male Both"
      6 -> "Female Both"
      7 -> "NB Male"
      8 -> "NB Female"
      9 -> "NB Male Male"
      10 -> "NB Female Female"
      11 -> "NB Poly Male"
      12 -> "NB Poly Female"
      13 -> "NB Seeking Poly Male"
      14 -> "NB Seeking Poly Female"
      15 -> "NB Seeking Male Female Poly"
      else -> "Unknown"
    }
  }

}
