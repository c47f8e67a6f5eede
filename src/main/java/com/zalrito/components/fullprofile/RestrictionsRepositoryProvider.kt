/*
 * Resolves a RestrictionsRepository from the Koin scope of the given component each time it is
 * invoked. The optional qualifier and parameter producer are forwarded unchanged, and the result
 * is returned as Any?.
 */
package com.zalrito.components.fullprofile

import android.content.ComponentCallbacks

import com.zalrito.restrictions.RestrictionsRepository

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RestrictionsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {
    override fun invoke(): Any? {
        val scope = callbacks.getKoinScope()
        return scope.get(
            clazz = RestrictionsRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
