/*
 * Holds one membership plan read from JSON, with @SerializedName mapping hyphenated keys onto
 * fields. The raw badge, discount, default and label fields are private, so callers read them
 * through members that add fallbacks: a null default flag reads as false, and missing badge colors
 * get fixed hex values.
 */
package com.zalrito.shared.pojo

import android.graphics.Color
import com.google.gson.annotations.SerializedName

data class ICMembershipPlan(
    private val action: String,
    val plan: String,
    val type: String?,
    val duration: Int,
    private val default: Boolean?,
    @SerializedName("duration-label") private val durationLabel: String?,
    private val month: String?,
    @SerializedName("price-template") val priceTemplate: String?,
    @SerializedName("top-badge") private val topBadge: ICPlanTopBadge?,
    @SerializedName("discount-template") private val discountTemplate: ICPlanDiscountTemplate?,
    val label: String?,
    @SerializedName("instalment-plan") val installmentPlan: String?,
    @SerializedName("instalment-button-label") val installmentPlanButton: String?,
    @SerializedName("show-alternative-billing") val showAlternateBilling: Boolean
) {
    fun durationLabel(): String? {
        // Both null and whitespace-only labels count as blank, so " " also falls back to month,
        // which may itself be null.
        if (this.durationLabel.isNullOrBlank()) {
            return month
        }
        return durationLabel
    }

    val isDefault: Boolean
        get() = default == true

    fun hasTopBadge(): Boolean = topBadge != null

    fun topBadgeLabel(): String? = topBadge?.label

    fun topBadgeColor(): Int {
        val badgeColor = topBadge?.color ?: "#ff0000"
        // parseColor throws IllegalArgumentException on unparseable color strings.
        return Color.parseColor(badgeColor)
    }

    fun topBadgeTextColor(): Int {
        val badgeTextColor = topBadge?.textColor ?: "#ffffff"
        return Color.parseColor(badgeTextColor)
    }

    fun hasDiscount(): Boolean = discountTemplate != null

    val discountLabel: String?
        get() = discountTemplate?.label
}
