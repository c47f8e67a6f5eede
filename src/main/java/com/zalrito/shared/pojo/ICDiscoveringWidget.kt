/*
 * Holds one discovering widget as Gson parses it: header texts and colors, its list of cards, and
 * an optional comment popup and tooltip.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICDiscoveringWidget(
    val title: String?,
    val subtitle: String?,
    val background: String?,
    val format: String?,
    val cards: List<ICDiscoveringWidgetCard>,
    @SerializedName("exclude_id")
    val excludeId: String?,
    val more: String?,
    val action: String?,
    val color: String?,
    @SerializedName("comment-popup")
    val commentPopup: ICCommentPopup?,
    val tooltip: ICTextTooltip?
)
