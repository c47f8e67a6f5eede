/*
 * Gson wraps the list of lifestyle questions found under the lifestyle_question key.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICLifestyleQuestionData(
    @SerializedName("lifestyle_question") val questions: List<ICLifestyleQuestion>
)
