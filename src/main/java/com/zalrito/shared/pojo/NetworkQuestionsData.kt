/*
 * Holds two separate question lists, for application and for verification, each with its own
 * picture string. The snake_case JSON keys map to shorter property names.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class NetworkQuestionsData(
    @SerializedName("application_questions")
    val applicationQuestions: List<NetworkQuestion>,
    @SerializedName("verification_questions")
    val verificationQuestions: List<NetworkQuestion>,
    @SerializedName("application_questions_picture")
    val applicationPicture: String,
    @SerializedName("verification_questions_picture")
    val verificationPicture: String
)
