/*
 * Lets the owner react when the progress countdown reaches zero.
 */
package com.zalrito.components.chat

interface ProgressExpirationControllerCallback {

    fun progressExpired()
}
