/*
 * One question read from JSON, where max_answer_length maps to length and answer stays mutable.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class NetworkQuestion(
    val id: Int,
    val question: String,
    val placeholder: String,
    @SerializedName("max_answer_length")
    val length: Int,
    var answer: String?
)
