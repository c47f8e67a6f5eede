/*
 * Shows a bottom panel with up to two buttons from an ICExpirationBottomPanel and forwards button
 * taps to the callback. The constructor hides the root and both buttons. bind stores the panel,
 * sets the background and labels, and shows only the buttons that exist. The click listeners read
 * the stored panel when tapped, so they report actions from the most recently bound panel.
 */
package com.zalrito.components.chat.bottompanel

import android.view.ViewGroup
import android.widget.Button
import com.zalrito.R
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICExpirationBottomPanel
import com.zalrito.utils.UiUtils

class BottomPanelController(
    private val rootGroup: ViewGroup,
    private val callback: BottomPanelControllerCallback?
) {
    private val primaryButton: Button = rootGroup.findViewById(R.id.bt_panel_primary)
    private val secondaryButton: Button = rootGroup.findViewById(R.id.bt_panel_secondary)
    private var panel: ICExpirationBottomPanel? = null

    init {
        rootGroup.makeGone()
        primaryButton.makeGone()
        secondaryButton.makeGone()

        // The primary button uses index 0 of the panel's buttons, and the secondary button uses
        // index 1. With no panel or no button at that index, the callback receives null.
        primaryButton.setOnClickListener {
            val action = panel?.buttons?.firstOrNull()?.action
            callback?.bottomPanelAction(action)
        }

        secondaryButton.setOnClickListener {
            val action = panel?.buttons?.getOrNull(1)?.action
            callback?.bottomPanelAction(action)
        }
    }

    fun bind(panel: ICExpirationBottomPanel?) {
        this.panel = panel
        // A null panel hides only the root and leaves the buttons in their current state.
        if (panel == null) {
            rootGroup.makeGone()
        } else {
            with(rootGroup.context) {
                rootGroup.background = panel.getBackground(this)
                // apply returns its non-null receiver, so the makeGone after ?: runs only when no
                // button exists at that index. A one-button panel therefore hides the secondary
                // button.
                panel.buttons.firstOrNull()?.apply {
                    primaryButton.text = UiUtils.fromHtml(label)
                    primaryButton.makeVisible()
                } ?: primaryButton.makeGone()
                panel.buttons.getOrNull(1)?.apply {
                    secondaryButton.text = UiUtils.fromHtml(label)
                    secondaryButton.makeVisible()
                } ?: secondaryButton.makeGone()
            }
            rootGroup.makeVisible()
        }
    }
}
