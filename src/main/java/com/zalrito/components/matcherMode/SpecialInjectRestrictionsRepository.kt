/*
 * Fetches a RestrictionsRepository from the Koin scope of the given component callbacks whenever
 * invoked, passing the stored qualifier and parameters through.
 */
package com.zalrito.components.matcherMode

import android.content.ComponentCallbacks
import com.zalrito.restrictions.RestrictionsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SpecialInjectRestrictionsRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RestrictionsRepository> {
    /**
     * The scope is looked up again on every call, because this class holds no resolved instance.
     */
    override fun invoke(): RestrictionsRepository {
        return callbacks.getKoinScope().get(RestrictionsRepository::class, qualifier, parameters)
    }
}
