/*
 * Fetches a FiltersManager from the Koin scope of the given component callbacks on each
 * invocation, passing the stored qualifier and parameters.
 */
package com.zalrito.components.matcherMode

import android.content.ComponentCallbacks
import com.zalrito.components.filters.FiltersManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SpecialInjectFiltersManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FiltersManager> {
    /**
     * No instance is kept in this class; repeated calls query the scope again.
     */
    override fun invoke(): FiltersManager {
        return callbacks.getKoinScope().get(FiltersManager::class, qualifier, parameters)
    }
}
