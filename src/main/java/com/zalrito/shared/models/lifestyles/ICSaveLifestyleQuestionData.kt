/*
 * Holds the answer id Gson reads from the answer_id key.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICSaveLifestyleQuestionData(@SerializedName("answer_id") val answerId: Int)
