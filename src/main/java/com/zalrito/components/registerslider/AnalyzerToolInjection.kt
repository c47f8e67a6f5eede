/*
 * Resolves an AnalyzerTool from the Koin root scope reached through the given component, passing
 * along the optional qualifier and parameter supplier.
 */
package com.zalrito.components.registerslider

import android.content.ComponentCallbacks
import com.zalrito.components.analyzer.AnalyzerTool
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyzerToolInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Lambda<AnalyzerTool>(0), Function0<AnalyzerTool> {
    /**
     * Each call asks the root scope again, so what is returned depends on how AnalyzerTool is
     * declared in Koin.
     */
    override fun invoke(): AnalyzerTool = callbacks.getKoin().scopeRegistry.rootScope.get(AnalyzerTool::class, qualifier, function)
}
