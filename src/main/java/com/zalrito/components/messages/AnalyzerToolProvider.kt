package com.zalrito.components.messages

import android.content.ComponentCallbacks
import com.zalrito.components.analyzer.AnalyzerTool
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A function that provides an instance of [AnalyzerTool] for a Fragment.
 *
 * This function retrieves the [AnalyzerTool] from the Koin scope of the [ComponentCallbacks],
 * using the provided [qualifier] and [parameters].
 *
 * @param qualifier The qualifier used to identify the specific instance of [AnalyzerTool].
 * @param parameters A function that provides the parameters required to create the [AnalyzerTool].
 *
 * @return An instance of [AnalyzerTool].
 */
class AnalyzerToolProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

    /**
     * Invokes the provider to retrieve the [AnalyzerTool] instance.
     *
     * @return The [AnalyzerTool] instance.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get(AnalyzerTool::class, qualifier, parameters)

}
