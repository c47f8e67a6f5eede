/*
 * Describes one plan in an offer, filled by Gson from hyphenated JSON keys. The badge and discount
 * objects stay private and are reached only through accessors, which turn missing values into
 * plain answers or default colours.
 */
package com.zalrito.shared.models.offers

import android.graphics.Color

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICPlanDiscountTemplate
import com.zalrito.shared.pojo.ICPlanTopBadge

data class ICOfferPlan(
    val plan: String,
    val duration: Int,
    private val default: Boolean?,
    @SerializedName("duration-label") val durationLabel: String?,
    @SerializedName("price-template") val priceTemplate: String?,
    @SerializedName("top-badge") private val topBadge: ICPlanTopBadge?,
    @SerializedName("discount-template") private val discountTemplate: ICPlanDiscountTemplate?,
    @SerializedName("old-price-template") val oldPriceTemplate: ICOfferOldPriceTemplate?
) {
    /**
     * A missing default flag counts as not default.
     */
    fun isDefault(): Boolean = default == true
    fun hasTopBadge(): Boolean = topBadge != null
    fun topBadgeLabel(): String? = topBadge?.label
    /**
     * Without a badge or a badge colour this falls back to red; Color.parseColor throws on an
     * unparseable string.
     */
    fun topBadgeColor(): Int = topBadge?.color.let { color ->
        return@let Color.parseColor(color ?: "#ff0000")
    }
    /**
     * The same fallback rule applies here, with white as the default text colour.
     */
    fun topBadgeTextColor(): Int = topBadge?.textColor.let { color ->
        return@let Color.parseColor(color ?: "#ffffff")
    }

    fun hasDiscount(): Boolean = discountTemplate != null
    val discountLabel: String?
        get() = discountTemplate?.label
}
