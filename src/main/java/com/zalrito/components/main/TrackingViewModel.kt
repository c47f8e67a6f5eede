/*
 * Sends tracking parameters through the injected repository on the IO dispatcher and returns
 * LiveData that emits one response, or null.
 */
package com.zalrito.components.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View Model for the tracking API and related Feature
 */
class TrackingViewModel : ViewModel(), KoinComponent {

    private val repository: DataRepository by inject()

    fun sendTrack(params: Map<String, String>) : LiveData<ICServiceResponse?> = liveData(Dispatchers.IO) {
        // Only the presence of both keys is checked, not their values.
        if (!params.containsKey("track_id")||
            !params.containsKey("track_email")) {
            // emit null if these aren't present
            emit(null)
        } else {
            try {
                val response = repository.sendTrack(params)
                emit(response)
            } catch (e: Exception) {
                // Any Exception becomes null, so observers cannot tell a failed call from missing
                // keys.
                emit(null)
            }
        }
    }
}
