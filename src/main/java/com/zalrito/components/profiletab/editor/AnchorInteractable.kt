package com.zalrito.components.profiletab.editor

/**
 * The interface here is used to allow to implement an interface an opening event here.
 *
 */
interface AnchorInteractable {
    /**
     * Implementers open whatever screen or picker they are anchored to.
     */
    fun performOpen()
}
