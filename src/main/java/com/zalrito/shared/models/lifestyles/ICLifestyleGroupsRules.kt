/*
 * Carries two integer limits, the minimum and maximum count of selected lifestyle items, as sent
 * by the service.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICLifestyleGroupsRules(@SerializedName("min_selected_lifestyle_items") val minSelected: Int,
                                  @SerializedName("max_selected_lifestyle_items") val maxSelected: Int)
