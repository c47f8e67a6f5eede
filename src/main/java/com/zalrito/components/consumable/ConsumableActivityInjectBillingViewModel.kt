/*
 * Supplies a BillingViewModel as a no-argument function, resolving it through Koin on each call
 * with the stored qualifier and optional parameter producer.
 */
package com.zalrito.components.consumable

import com.zalrito.components.membership.billing.BillingViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves the instance from the component's own scope, or from the root scope
 */
internal class ConsumableActivityInjectBillingViewModel(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BillingViewModel {
    override fun invoke(): BillingViewModel {
        // The choice of scope is re-made on every call, so a scoped component gets definitions
        // visible in its own scope, others only root-level ones.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier, parameters)
    }
}
