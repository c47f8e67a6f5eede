package com.zalrito.components.profiletab.editor

/**
 * Callback for items in the answers list
 */
interface AnswersViewHolderCallback {
    /**
     * Notify that an item should be removed.
     */
    fun remove()
}
