/*
 * Resolves a SearchViewModel through Koin each time it is invoked, as a no-argument function. Each
 * call reads the store from ownerProducer and resolves in the fragment's Koin scope, passing the
 * given qualifier and parameters.
 */
package com.zalrito.components.matcherMode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalrito.components.filters.SearchViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class SearchViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    val ownerProducer: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)? = null,
    val parameters: (() -> ParametersHolder)? = null
) : Function0<SearchViewModel> {

    override fun invoke(): SearchViewModel {
        val store = ownerProducer().viewModelStore
        // With no extrasProducer, the fragment's default creation extras are read only when invoke
        // runs, not at construction.
        val defaultExtras = extrasProducer ?: { fragment.defaultViewModelCreationExtras }
        val scope = fragment.getKoinScope()

        return resolveViewModel(
            SearchViewModel::class,
            store,
            key = null,
            extras = defaultExtras(),
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
