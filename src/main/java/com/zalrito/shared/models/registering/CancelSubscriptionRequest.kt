/*
 * Holds one nullable param; with no SerializedName, Gson uses the property name as key.
 */
package com.zalrito.shared.models.registering

data class CancelSubscriptionRequest(
    val param: String?
)
