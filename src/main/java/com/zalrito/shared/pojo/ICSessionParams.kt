/*
 * Session parameters read from hyphenated JSON keys through Gson's SerializedName annotations,
 * with every field nullable so a missing key can be held as null. Most fields are read-only. Only
 * undoAction, linksHandler and homeActions are mutable, so later updates can replace them.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.models.undo.ICUndoTooltip

/**
 * Holds latest session params
 *
 * @property like-animation
 * @property photo-crop
 * @property app-permissions
 * @property undo-tooltip
 * @property undo-action
 * @property links-handler
 * @property home-actions
 */
class ICSessionParams (
    @SerializedName("like-animation")
    val lineAnimationDuration: Double?,
    @SerializedName("photo-crop")
    val photoCrop: Int?,
    @SerializedName("app-permissions")
    val appPermissions: ICSessionAppPermission?,
    @SerializedName("undo-tooltip")
    val undoTooltip: ICUndoTooltip?,
    @SerializedName("undo-action")
    var undoAction: String?,
    @SerializedName("links-handler")
    var linksHandler: Boolean?,
    @SerializedName("home-actions")
    var homeActions: ICHomeActions?,
    @SerializedName("is-allowed-to-message")
    val allowedToMessage: Boolean? = null,
    @SerializedName("monetize-message-action")
    val monetizeMessageAction: String? = null
) {

    /**
     * Swaps homeActions for a copy with only allowedToLike changed, so holders of the old instance
     * keep the old value. If homeActions is null, it stays null and the flag is dropped.
     */
    fun updateHomeLikeAllowed(allowedToLike: Boolean) {
        homeActions = homeActions?.copy(allowedToLike = allowedToLike)
    }
}
