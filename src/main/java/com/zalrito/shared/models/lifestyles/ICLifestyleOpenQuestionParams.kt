/*
 * Wraps the question parameters found under open_question, which may be absent or null.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICLifestyleOpenQuestionParams(@SerializedName("open_question") val params: ICLifestyleQuestionParams?)
