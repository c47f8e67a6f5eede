/*
 * Service response whose data key Gson maps to a single lifestyle question.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICServiceResponse

data class ICLifestyleQuestionResponse(@SerializedName("data") val question: ICLifestyleQuestion) : ICServiceResponse()
