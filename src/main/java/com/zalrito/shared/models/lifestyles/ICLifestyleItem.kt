/*
 * Describes one lifestyle item as parsed from JSON, with an id, a label and a nullable has_answer
 * flag.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ICLifestyleItem(@SerializedName("item_id") val id: Int,
                    @SerializedName("item_label") val title: String,
                    @Expose(deserialize = false) var selected: Boolean,
                    @Expose(deserialize = false) var disabled: Boolean,
                    @SerializedName("has_answer") val hasAnswers: Boolean?)
