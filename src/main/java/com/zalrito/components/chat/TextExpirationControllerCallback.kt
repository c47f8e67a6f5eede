/*
 * Lets the owner react when the text countdown reaches zero.
 */
package com.zalrito.components.chat

interface TextExpirationControllerCallback {
    fun textExpired()
}
