/*
 * Supplies CreationExtras for building a view model. It uses the given producer's result when a
 * producer was passed. Otherwise it uses the lazily resolved owner's default extras when that
 * owner has a default factory, and CreationExtras.Empty as the last fallback.
 */
package com.zalrito.members.matcher

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MatcherModeFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
