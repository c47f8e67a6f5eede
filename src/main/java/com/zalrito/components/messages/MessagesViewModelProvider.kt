package com.zalrito.components.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * A function that provides an instance of [MessagesViewModel] for a Fragment.
 *
 * This function retrieves the [MessagesViewModel] from the ViewModelStore of the
 * [ViewModelStoreOwner] associated with the provided [ownerProducer],
 * or creates a new instance using the provided [extrasProducer] and [parameters].
 *
 * @param qualifier The qualifier used to identify the specific instance of [MessagesViewModel].
 * @param ownerProducer A function that provides the [ViewModelStoreOwner] to store the ViewModel.
 * @param extrasProducer A function that provides the [CreationExtras] for creating the ViewModel.
 * @param parameters A function that provides the parameters required to create the ViewModel.
 *
 * @return An instance of [MessagesViewModel].
 */
class MessagesViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MessagesViewModel> {

    /**
     * Invokes the provider to retrieve the [MessagesViewModel] instance.
     *
     * @return The [MessagesViewModel] instance.
     */
    override fun invoke(): MessagesViewModel {
        // The owner's store decides lifetime; with a fragment as owner, the same instance is
        // returned across configuration changes until that store is cleared.
        val viewModelStore = ownerProducer().viewModelStore
        // Without an extrasProducer, the fragment's default creation extras are used, which carry
        // its arguments for a SavedStateHandle.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Definitions resolve in the fragment's Koin scope while the store comes from
        // ownerProducer, so the two may belong to different owners.
        return resolveViewModel(
            MessagesViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }

}
