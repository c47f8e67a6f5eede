/*
 * Holds the text strings for the application and verification question screens, plus the
 * show-on-profile label. SerializedName maps each snake_case JSON key onto a camelCase property,
 * while title matches its key as is.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String, yet Gson can leave one null when its key is absent.
 */
data class NetworkQuestionsTranslation(
    val title: String,
    @SerializedName("max_answer_length")
    val answerMaxLength: String,
    @SerializedName("application_questions_description")
    val applicationQuestionsDescription: String,
    @SerializedName("application_button_text")
    val applicationButtonText: String,
    @SerializedName("verification_questions_description")
    val verificationQuestionsDescription: String,
    @SerializedName("verification_button_text")
    val verificationButtonText: String,
    @SerializedName("show_on_profile_description")
    val showOnProfileText: String
)
