package com.zalrito.components.messages

import android.content.ComponentCallbacks
import com.zalrito.components.activity.domain.usecases.ShowNameIconTooltipUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A function that provides an instance of [ShowNameIconTooltipUseCase] for a Fragment.
 *
 * This function retrieves the [ShowNameIconTooltipUseCase] from the Koin scope of the
 * [ComponentCallbacks], using the provided [qualifier] and [parameters].
 *
 * @param qualifier The qualifier used to identify the specific instance of [ShowNameIconTooltipUseCase].
 * @param parameters A function that provides the parameters required to create the [ShowNameIconTooltipUseCase].
 *
 * @return An instance of [ShowNameIconTooltipUseCase].
 */
class ShowNameIconTooltipUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * Invokes the provider to retrieve the [ShowNameIconTooltipUseCase] instance.
     *
     * @return The [ShowNameIconTooltipUseCase] instance.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get(ShowNameIconTooltipUseCase::class, qualifier, parameters)
}
