/*
 * Supplies an AdjustEventService as a no-argument function, asking Koin for it again on every call
 * with the stored qualifier and optional parameter producer.
 */
package com.zalrito.components.consumable

import com.zalrito.adjust.AdjustEventService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves the instance from the component's own scope, or from the root scope
 */
internal class ConsumableActivityInjectAdjustEventService(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AdjustEventService {
    override fun invoke(): AdjustEventService {
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Whether repeated calls return one shared instance or new ones depends on how the Koin
        // definition was declared, not on this class.
        return scope.get(qualifier, parameters)
    }
}
