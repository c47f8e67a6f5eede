/*
 * Keeps at most one pending superlike member id until it is taken.
 */
package com.zalrito.components.fullprofile

import org.koin.core.component.KoinComponent

class FullProfilePresenter : KoinComponent {
    private var pendingSuperlikeMemberId: String? = null

    fun savePendingSuperlike(memberId: String?) {
        pendingSuperlikeMemberId = memberId
    }

    /**
     * Returns the stored id and clears it, so a second call returns null until a new id is saved.
     */
    fun resetPending(): String? {
        val pending = pendingSuperlikeMemberId
        pendingSuperlikeMemberId = null
        return pending
    }
}
