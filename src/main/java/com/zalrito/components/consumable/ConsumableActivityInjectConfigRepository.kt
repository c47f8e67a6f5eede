/*
 * Supplies the ConfigRepository as a no-argument function, looking it up through Koin each time it
 * is invoked, using the stored qualifier and parameter producer.
 */
package com.zalrito.components.consumable

import com.zalrito.config.ConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves the instance from the component's own scope, or from the root scope
 */
internal class ConsumableActivityInjectConfigRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> ConfigRepository {
    override fun invoke(): ConfigRepository {
        // Components that are not KoinScopeComponent always use the root scope of the Koin
        // instance they belong to.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier, parameters)
    }
}
