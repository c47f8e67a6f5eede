/*
 * Declares one callback that takes a spot's id, name, photo, a fromValue flag and an optional
 * comment popup.
 */
package com.zalrito.components.discovering

import com.zalrito.shared.pojo.ICCommentPopup

interface DiscoveringWidgetActionsHandler {
    fun swapWidgetFavoritePlace(
            spotId: String?,
            spotName: String?,
            spotPhoto: String?,
            fromValue: Boolean,
            commentPopup: ICCommentPopup?
    )
}
