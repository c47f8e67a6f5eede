/*
 * Wraps one user's subscription details in a nullable data field.
 */
package com.zalrito.shared.models.membership

data class ICUserSubscriptions (
        val data: ICUserSubscriptionsData?
)
