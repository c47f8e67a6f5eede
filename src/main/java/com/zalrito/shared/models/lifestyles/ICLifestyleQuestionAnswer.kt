/*
 * Gson reads one answered lifestyle question, mapping snake_case JSON keys onto these properties.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICLifestyleQuestionAnswer(
        @SerializedName("question_id") val questionId: Int,
        @SerializedName("question_label") val question: String,
        @SerializedName("question_type") val type: String,
        val answer: Answer,
        @SerializedName("lifestyle_item_id") val lifestyleId: Int
) {
    /**
     * Answer text arrives as a nested object with a value key.
     */
    data class Answer(val value: String)
}
