/*
 * Supplies the RestrictionsRepository as a no-argument function, asking Koin for it on every call
 * with the stored qualifier and optional parameter producer.
 */
package com.zalrito.components.consumable

import com.zalrito.restrictions.RestrictionsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves the instance from the component's own scope, or from the root scope
 */
internal class ConsumableActivityInjectRestrictionsRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> RestrictionsRepository {
    override fun invoke(): RestrictionsRepository {
        // Scope-aware components read from their own scope, while plain KoinComponents fall back
        // to the root scope of their Koin instance.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier, parameters)
    }
}
