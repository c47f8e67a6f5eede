package com.zalrito.components.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A function that provides the ViewModelStoreOwner for the [MessagesViewModel].
 *
 * This function returns the given fragment itself as the ViewModelStoreOwner.
 *
 * @return The fragment as the ViewModelStoreOwner.
 */
class MessagesViewModelOwnerProducer(
    private val fragment: Fragment
) : Function0<ViewModelStoreOwner> {

    /**
     * Invokes the provider to retrieve the ViewModelStoreOwner.
     *
     * @return The fragment as the ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = fragment

}
