/*
 * Holds immutable UI state for subscription management; the defaults describe the first loading
 * screen, with no subscription and no error.
 */
package com.zalrito.components.membership.management

import com.zalrito.shared.models.membership.ICUserSubscriptionsData

data class SubsManagementState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val errorText: String? = null,
    val userSub: ICUserSubscriptionsData? = null,
    val checkCancel: Boolean = false
)
