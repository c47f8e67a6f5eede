/*
 * Looks up RestrictionsRepository in the Koin scope of the given component on each invocation,
 * with the optional qualifier and parameters; the result is typed Any, so callers cast it.
 */
package com.zalrito.components.likepopup

import android.content.ComponentCallbacks
import com.zalrito.restrictions.RestrictionsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RestrictionsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(RestrictionsRepository::class, qualifier, parameters)
    }
}
