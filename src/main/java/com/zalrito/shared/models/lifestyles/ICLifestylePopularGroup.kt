/*
 * Holds the integer list under lifestyle_items, used as the popular group in
 * ICLifestyleGroupsData.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICLifestylePopularGroup(@SerializedName("lifestyle_items") val items: ArrayList<Int>)
