/*
 * A single callback for reacting after a notifications widget has been hidden.
 */
package com.zalrito.controller

interface NotificationsWidgetControllerListener {
    fun onNotificationsWidgetHidden()
}
