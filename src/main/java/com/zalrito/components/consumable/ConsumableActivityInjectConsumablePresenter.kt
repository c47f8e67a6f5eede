/*
 * Supplies a ConsumablePresenter as a no-argument function, resolving it through Koin on each
 * call; unlike its sibling suppliers it is public.
 */
package com.zalrito.components.consumable

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves the instance from the component's own scope, or from the root scope
 */
class ConsumableActivityInjectConsumablePresenter(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ConsumablePresenter {
    override fun invoke(): ConsumablePresenter {
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // When parameters is null the definition is resolved without injected parameters;
        // otherwise the producer supplies them for this lookup.
        return scope.get(qualifier, parameters)
    }
}
