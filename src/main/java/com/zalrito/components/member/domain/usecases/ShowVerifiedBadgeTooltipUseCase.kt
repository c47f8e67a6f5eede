/*
 * Shows a verified-badge tooltip anchored to the given view, built by ReplyTooltipController from
 * the tooltip's text and timeout; a null or invalid tooltip shows nothing.
 */
package com.zalrito.components.member.domain.usecases

import android.view.View
import com.zalrito.controller.tooltip.ReplyTooltipController
import com.zalrito.shared.pojo.ICTextTooltip

class ShowVerifiedBadgeTooltipUseCase {
    operator fun invoke(
        tooltip: ICTextTooltip?,
        view: View
    ) {
        if (tooltip != null && tooltip.valid) {
            // A null text does not stop the tooltip from showing; it is passed on as an empty
            // message.
            val message: String = tooltip.text ?: ""
            val tooltipController = ReplyTooltipController(view, message, tooltip.timeout, ReplyTooltipController.Type.VerifiedBadge)
            tooltipController.show()
        }
    }
}
