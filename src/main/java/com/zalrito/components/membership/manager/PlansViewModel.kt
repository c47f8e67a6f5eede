/*
 * Exposes the repository's plans as LiveData, fetched on the IO dispatcher while observed; any
 * exception is emitted as null, so observers must read null as a failed load.
 */
package com.zalrito.components.membership.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.zalrito.shared.pojo.ICSubscriptionsResponse
import com.zalrito.shared.repository.DataRepository

import kotlinx.coroutines.Dispatchers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlansViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved from Koin lazily on first use.
     */
    private val repository: DataRepository by inject()

    fun loadPlans(): LiveData<ICSubscriptionsResponse?> = liveData(Dispatchers.IO) {
        try {
            emit(repository.plans())
        }
        catch (ex: Exception) {
            emit(null)
        }
    }
}
