/*
 * Holds the user ID and optional trigger for one reporting screen; setupWith fills both and
 * rejects a missing ID.
 */
package com.zalrito.components.reporting

import com.zalrito.shared.domain.enums.LikeSource
import org.koin.core.component.KoinComponent

class ReportingPresenter : KoinComponent {

    /**
     * Reading this before setupWith throws, because lateinit is still unset.
     */
    lateinit var userId: String
        private set
    var trigger: LikeSource? = null
        private set

    fun setupWith(userId: String?, trigger: LikeSource?) {
        if (userId == null) {
            throw IllegalArgumentException("You must provide user ID in extras")
        }
        this.userId = userId
        this.trigger = trigger
    }

}
