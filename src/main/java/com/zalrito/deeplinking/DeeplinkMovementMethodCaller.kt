/*
 * Receives zalrito-scheme URLs that DeeplinkMovementMethod finds under a tap.
 */
package com.zalrito.deeplinking

interface DeeplinkMovementMethodCaller {
    fun handleDeeplink(url: String)
}
