/*
 * Holds the parsed lifestyle groups payload: a list of category groups plus one popular group,
 * read by Gson.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICLifestyleGroupsData(@SerializedName("main_categories_and_lifestyle_items") val groups: ArrayList<ICLifestyleGroup>,
                                 @SerializedName("popular_lifestyle_items") val popular: ICLifestylePopularGroup)
