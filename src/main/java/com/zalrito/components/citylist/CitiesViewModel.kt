/*
 * Loads parameters from the injected repository on the IO dispatcher and exposes them as LiveData.
 */
package com.zalrito.components.citylist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalrito.shared.pojo.ICParamsResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CitiesViewModel: ViewModel(), KoinComponent {
    private val repository: DataRepository by inject()

    fun loadCities(): LiveData<ICParamsResponse?> = liveData(Dispatchers.IO) {
        try {
            emit(repository.loadParams())
        } catch (exception: Exception) {
            // Any load failure becomes a single null emission instead of an exception, so
            // observers must handle null.
            emit(null)
        }
    }
}
