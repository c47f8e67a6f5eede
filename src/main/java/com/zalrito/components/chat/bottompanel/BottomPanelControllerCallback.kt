/*
 * Receives the action string of a tapped bottom panel button, which may be null.
 */
package com.zalrito.components.chat.bottompanel

interface BottomPanelControllerCallback {
    fun bottomPanelAction(action: String?)
}
