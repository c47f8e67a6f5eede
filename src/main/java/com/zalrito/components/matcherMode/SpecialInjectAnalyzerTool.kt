/*
 * Fetches an AnalyzerTool from the Koin scope of the given component callbacks each time it is
 * invoked, passing the stored qualifier and parameters.
 */
package com.zalrito.components.matcherMode

import android.content.ComponentCallbacks
import com.zalrito.components.analyzer.AnalyzerTool
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SpecialInjectAnalyzerTool(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AnalyzerTool> {
    /**
     * Nothing is cached here, so every call goes back to the scope.
     */
    override fun invoke(): AnalyzerTool {
        return callbacks.getKoinScope().get(AnalyzerTool::class, qualifier, parameters)
    }
}
