/*
 * Resolves a MatchesViewModel through Koin in the fragment's scope when invoked. The owner
 * producer is called first, and the instance is kept in that owner's view model store, so the
 * owner decides the view model's lifetime and who shares it. The qualifier and parameters are
 * handed to resolveViewModel unchanged.
 */
package com.zalrito.components.matcherMode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class MatchesViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<MatchesViewModel> {
    /**
     * ownerProducer runs on every call and run makes the owner the receiver for viewModelStore; a
     * null extrasProducer falls back to the fragment's default creation extras.
     */
    override fun invoke(): MatchesViewModel = ownerProducer().run {
        resolveViewModel(
            MatchesViewModel::class,
            viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
