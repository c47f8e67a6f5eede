/*
 * Gson reads the lifestyle_items key into a mutable ArrayList of items.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICMyLifestylesData(@SerializedName("lifestyle_items") val items: ArrayList<ICLifestyleItem>)
