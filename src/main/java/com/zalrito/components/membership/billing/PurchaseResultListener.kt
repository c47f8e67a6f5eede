/*
 * Reports a purchase outcome: confirmed with a token, a signature and optional JSON, or declined.
 */
package com.zalrito.components.membership.billing

interface PurchaseResultListener {
    fun purchaseConfirmed(token: String, signature: String, json: String?)
    fun purchaseDeclined()
}
