/*
 * Immutable height-step state; defaults give no options, no selection and heightEnabled false.
 */
package com.zalrito.components.registerslider

import com.zalrito.components.registerslider.components.HeightItem

data class RegistrationHeightState(
    val heights: List<HeightItem> = emptyList(),
    val selectedHeight: HeightItem? = null,
    val heightEnabled: Boolean = false
)
