/*
 * Answer sent back for a question, keyed in JSON as question_id.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class NetworkQuestionAnswer(
    @SerializedName("question_id")
    val questionId: Int,
    val answer: String
)
