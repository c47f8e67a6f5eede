/*
 * Wraps the events widget payload, which may be null.
 */
package com.zalrito.shared.models.home

data class ICHomeScreenEventsWidget(
    val data: HomeEventWidgetData?
)
