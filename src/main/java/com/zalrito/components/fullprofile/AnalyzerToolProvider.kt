/*
 * Resolves an AnalyzerTool from the Koin scope of the given component, forwarding the optional
 * qualifier and parameter producer.
 */
package com.zalrito.components.fullprofile

import android.content.ComponentCallbacks

import com.zalrito.components.analyzer.AnalyzerTool

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyzerToolProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Nothing is cached here: every invoke looks up the scope and asks Koin again.
        val scope = callbacks.getKoinScope()
        return scope.get(
            clazz = AnalyzerTool::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
