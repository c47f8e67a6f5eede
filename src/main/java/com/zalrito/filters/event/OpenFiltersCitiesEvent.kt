/*
 * Carries city filter options, the selected city, and optional title and label.
 */
package com.zalrito.filters.event

import com.zalrito.shared.pojo.ICFilterOption

class OpenFiltersCitiesEvent(
        val options: List<ICFilterOption>,
        val selectedCity: String,
        val title: String?,
        val label: String?
)
