/*
 * Holds a card tag's title and its color and background strings.
 */
package com.zalrito.shared.pojo

data class ICDiscoveringWidgetCardTag(
    val title: String?,
    val color: String?,
    val background: String?
)
