/*
 * Callback the adapter uses to ask its host to scroll down.
 */
package com.zalrito.components.selectlist

interface AdjustUICallback {
    fun scrollToBottomRequired()
}
