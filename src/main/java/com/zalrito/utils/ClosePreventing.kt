package com.zalrito.utils

/**
 * This interface indicates that the view wants to prevent closing
 */
interface ClosePreventing {
    /**
     * Returning false means closing should be held back and the warning shown instead.
     */
    fun canBeClosed(): Boolean
    fun displayCloseWarning()
}
