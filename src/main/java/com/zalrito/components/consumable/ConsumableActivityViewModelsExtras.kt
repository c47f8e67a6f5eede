package com.zalrito.components.consumable

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Used by the by viewModels() Kotlin property delegate
 * Get the viewModel's creation extras.
 * If [extrasProducer] gives any - use them.
 * If not get them from the owning [activity].
 */
internal class ConsumableActivityViewModelsExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A missing producer and a producer returning null both fall back to the activity's default
     * creation extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
