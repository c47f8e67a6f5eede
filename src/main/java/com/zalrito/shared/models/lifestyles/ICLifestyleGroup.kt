/*
 * Groups lifestyle items under one main category, with Gson mapping the category label and id
 * keys.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICLifestyleGroup(
        @SerializedName("main_category_label") val title: String,
        @SerializedName("main_category_id") val id: Int,
        @SerializedName("lifestyle_items") val items: ArrayList<ICLifestyleItem>)
