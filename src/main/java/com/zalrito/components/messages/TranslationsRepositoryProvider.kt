package com.zalrito.components.messages

import android.content.ComponentCallbacks
import com.zalrito.translations.domain.repositories.TranslationsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A function that provides an instance of [TranslationsRepository] for a Fragment.
 *
 * This function retrieves the [TranslationsRepository] from the Koin scope of the
 * [ComponentCallbacks], using the provided [qualifier] and [parameters].
 *
 * @param qualifier The qualifier used to identify the specific instance of [TranslationsRepository].
 * @param parameters A function that provides the parameters required to create the [TranslationsRepository].
 *
 * @return An instance of [TranslationsRepository].
 */
class TranslationsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<TranslationsRepository> {

    /**
     * Invokes the provider to retrieve the [TranslationsRepository] instance.
     *
     * @return The [TranslationsRepository] instance.
     */
    override fun invoke(): TranslationsRepository =
        callbacks.getKoinScope().get(TranslationsRepository::class, qualifier, parameters)

}
