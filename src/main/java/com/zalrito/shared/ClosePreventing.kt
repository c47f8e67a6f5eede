/*
 * Reports whether closing is allowed and shows a warning on request.
 */
package com.zalrito.shared

interface ClosePreventing {

    fun canBeClosed(): Boolean

    fun displayCloseWarning()
}
