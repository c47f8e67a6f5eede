/*
 * Resolves an AnalyzerTool from Koin's root scope on every call, so the lookup can be passed
 * around as a function and run only when the tool is needed.
 */
package com.zalrito.members.matcher

import android.content.ComponentCallbacks
import com.zalrito.components.analyzer.AnalyzerTool
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class AnalyzerToolLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AnalyzerTool {
    /**
     * Qualifier and parameters are forwarded as given, and nothing is cached between calls.
     */
    override fun invoke(): AnalyzerTool =
        callbacks.getKoin().scopeRegistry.rootScope.get(
            clazz = AnalyzerTool::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
