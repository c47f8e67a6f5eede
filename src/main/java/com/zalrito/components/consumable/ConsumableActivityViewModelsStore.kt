package com.zalrito.components.consumable

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Used by the by viewModels() Kotlin property delegate
 * Get the ViewModelStore from the activity.
 */
internal class ConsumableActivityViewModelsStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Read lazily. ViewModels kept in this store outlive configuration changes of the activity.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
