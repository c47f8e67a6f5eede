/*
 * Resolves a MatcherPresenter from Koin's root scope on every call, so the lookup can be held as a
 * function and run only when the presenter is needed.
 */
package com.zalrito.members.matcher

import android.content.ComponentCallbacks
import com.zalrito.components.matcher.MatcherPresenter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class MatcherPresenterLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MatcherPresenter {
    /**
     * Qualifier and parameters pass through unchanged, and no result is kept between calls.
     */
    override fun invoke(): MatcherPresenter =
        callbacks.getKoin().scopeRegistry.rootScope.get(
            clazz = MatcherPresenter::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
