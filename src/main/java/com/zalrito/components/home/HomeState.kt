/*
 * Immutable home screen state, starting as loading with no sections, no error and
 * locationPermission true.
 */
package com.zalrito.components.home

import com.zalrito.components.home.data.Section

data class HomeState(
    val loading: Boolean = true,
    val sections: List<Section> = emptyList(),
    val error: Boolean = false,
    val locationPermission: Boolean = true,
)
