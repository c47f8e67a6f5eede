/*
 * Supplies the AnalyzerTool as a no-argument function, resolving it through Koin on each call with
 * the stored qualifier and parameter producer.
 */
package com.zalrito.components.consumable

import com.zalrito.components.analyzer.AnalyzerTool
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves the instance from the component's own scope, or from the root scope
 */
internal class ConsumableActivityInjectAnalyzerTool(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AnalyzerTool {
    override fun invoke(): AnalyzerTool {
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier, parameters)
    }
}
