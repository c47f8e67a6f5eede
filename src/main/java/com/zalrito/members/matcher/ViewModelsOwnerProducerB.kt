/*
 * Calls the wrapped owner producer on each invoke, leaving any caching to that producer.
 */
package com.zalrito.members.matcher

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelsOwnerProducerB(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
