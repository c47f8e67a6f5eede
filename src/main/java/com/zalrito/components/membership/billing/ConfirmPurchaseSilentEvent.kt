package com.zalrito.components.membership.billing

/**
 * A data class to hold purchase information:
 *
 * ### Parameters:
 *
 * @param token Purchase token
 * @param signature Purchase signature
 * @param receipt Purchase receipt
 */
data class ConfirmPurchaseSilentEvent(
    val token:String,
    val signature:String,
    val receipt: String?,
)
