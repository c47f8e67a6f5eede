/*
 * Declares a single no-argument callback that implementers receive as one event.
 */
package com.zalrito.components.profiletab

interface ActionSheetPopupExtraActionListener {
    fun actionSheetPopupExtraActionCalled()
}
