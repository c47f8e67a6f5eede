/*
 * Wraps the content widget's article payload under a data field.
 */
package com.zalrito.shared.models.home

data class ICHomeContentWidget(
    val data: ICHomeContentWidgetData,
)
