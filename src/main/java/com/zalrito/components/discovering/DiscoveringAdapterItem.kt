package com.zalrito.components.discovering

import com.zalrito.shared.pojo.ICCommentPopup
import com.zalrito.shared.pojo.ICDiscoveringNavigation
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.shared.pojo.ICDiscoveringWidgetCard

/**
 * One row of the list. getItemViewType decides from the order header, navigation, title, card,
 * grid, then widget. commentPopup is only passed to card and grid binds.
 */
data class DiscoveringAdapterItem(
        val header: Map<String, String>?,
        val navigation: ICDiscoveringNavigation?,
        val widget: ICDiscoveringWidget?,
        val title: String?,
        val card: ICDiscoveringWidgetCard?,
        val grid: ICDiscoveringWidgetCard?,
        val commentPopup: ICCommentPopup?)
