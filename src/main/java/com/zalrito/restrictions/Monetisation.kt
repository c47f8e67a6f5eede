/*
 * Groups isSubscribed, isLtoActive and a Wallet into one read-only value.
 */
package com.zalrito.restrictions

data class Monetisation(
    val isSubscribed: Boolean,
    val isLtoActive: Boolean,
    val wallet: Wallet
)
