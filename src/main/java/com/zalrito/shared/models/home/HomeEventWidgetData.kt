/*
 * Wraps the upcoming events list, which is null when that key is absent.
 */
package com.zalrito.shared.models.home

import com.google.gson.annotations.SerializedName

data class HomeEventWidgetData(
    @SerializedName("upcoming_events")
    val events: List<HomeEventWidget>?
)
