/*
 * Holds a promotion button's label and action string, both non-null.
 */
package com.zalrito.shared.pojo

data class ICNetworkPromotionButton(
    val label: String,
    val action: String,
)
