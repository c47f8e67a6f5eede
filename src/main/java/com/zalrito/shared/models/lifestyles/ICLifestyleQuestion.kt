/*
 * Models one lifestyle question as parsed by Gson, with its numeric id, a type string, its label,
 * an answer placeholder and the label of its lifestyle item.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

/**
 * answer uses the nested Answer type of ICLifestyleQuestionAnswer; answer and options are nullable
 * and may be missing, while params is declared non-null.
 */
data class ICLifestyleQuestion(@SerializedName("question_id") val id: Int,
                        @SerializedName("question_type") val type: String,
                        @SerializedName("question_label") val title: String,
                        @SerializedName("answer_placeholder") val placeholder: String,
                        @SerializedName("lifestyle_item_label") val lifestyleLabel: String,
                        val answer: ICLifestyleQuestionAnswer.Answer?,
                        @SerializedName("question_options") val options: ArrayList<ICLifestyleItemOption>?,
                        @SerializedName("question_parameters") val params: ICLifestyleQuestionParams)
