/*
 * Resolves a FullProfilePresenter from the Koin scope of the given component on each invoke,
 * forwarding the optional qualifier and parameters; it caches nothing itself.
 */
package com.zalrito.components.fullprofile

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FullProfilePresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {
    override fun invoke(): Any? {
        val scope = callbacks.getKoinScope()
        return scope.get(
            clazz = FullProfilePresenter::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
