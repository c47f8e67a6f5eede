/*
 * Callbacks the model fires when a discovering request succeeds or fails.
 */
package com.zalrito.components.discovering.model

interface DiscoveringModelListener {

    fun modelSuccess()

    fun modelError()
}
