package com.zalrito.components.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalrito.components.member.MemberViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * A function that provides an instance of [MemberViewModel] for a Fragment.
 *
 * This function retrieves the [MemberViewModel] from the ViewModelStore of the
 * [ViewModelStoreOwner] associated with the provided [ownerProducer],
 * or creates a new instance using the provided [extrasProducer] and [parameters].
 *
 * @param qualifier The qualifier used to identify the specific instance of [MemberViewModel].
 * @param ownerProducer A function that provides the [ViewModelStoreOwner] to store the ViewModel.
 * @param extrasProducer A function that provides the [CreationExtras] for creating the ViewModel.
 * @param parameters A function that provides the parameters required to create the ViewModel.
 *
 * @return An instance of [MemberViewModel].
 */
class MemberViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MemberViewModel> {

    /**
     * Invokes the provider to retrieve the [MemberViewModel] instance.
     *
     * @return The [MemberViewModel] instance.
     */
    override fun invoke(): MemberViewModel {
        // The owner's store decides lifetime; with a fragment as owner, the same MemberViewModel
        // is returned across configuration changes until that store is cleared.
        val viewModelStore = ownerProducer().viewModelStore
        // Without an extrasProducer, the fragment's default creation extras are used, which carry
        // its arguments for a SavedStateHandle.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Definitions resolve in the fragment's Koin scope while the store comes from
        // ownerProducer, so the two may belong to different owners or lifetimes.
        return resolveViewModel(
            MemberViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }

}
