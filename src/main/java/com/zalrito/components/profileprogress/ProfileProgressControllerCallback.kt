package com.zalrito.components.profileprogress

/**
 * Callback which provide progress to caller
 */
interface ProfileProgressControllerCallback {

    /**
     * Progress is a percentage from 0 to 100, not a fraction.
     */
    fun dataLoaded(progress: Float)

}
