/*
 * Callbacks for a tap on a welcome slide and for its action button.
 */
package com.zalrito.components.usersetup.items

interface WelcomeItemListener {
    fun onSlideActionTriggered()
    fun onWelcomeActionTriggered()
}
