/*
 * Holds one row for DiscoveringAdapter. Every field defaults to null, and the adapter picks the
 * row's type from the first set field in its order of checks.
 */
package com.zalrito.components.discovering

import com.zalrito.shared.pojo.ICCommentPopup
import com.zalrito.shared.pojo.ICDiscoveringNavigation
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.shared.pojo.ICDiscoveringWidgetCard

data class DiscoveringAdapterItem(
        val header: Map<String, String?>? = null,
        val navigation: ICDiscoveringNavigation? = null,
        val widget: ICDiscoveringWidget? = null,
        val title: String? = null,
        val card: ICDiscoveringWidgetCard? = null,
        val grid: ICDiscoveringWidgetCard? = null,
        val commentPopup: ICCommentPopup? = null)
