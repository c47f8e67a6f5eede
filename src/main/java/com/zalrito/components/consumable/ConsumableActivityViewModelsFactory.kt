package com.zalrito.components.consumable

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Used by the by viewModels() Kotlin property delegate
 * Get the viewModel's factory from the activity.
 */
internal class ConsumableActivityViewModelsFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * Read on each call, so the factory comes from the activity only when first needed.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
