/*
 * Runs a named repository action on the IO dispatcher and returns its result as LiveData, which
 * EnjoyWidget observes.
 */
package com.zalrito.components.enjoy

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalrito.shared.models.userlists.ICUserListResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EnjoyWidgetViewModel : ViewModel(), KoinComponent {

    private val repository by inject<DataRepository>()

    /**
     * Each call builds a new LiveData; null params become an empty map, and any exception emits
     * null instead of failing.
     */
    fun perform(name: String, params: Map<String, String>?): LiveData<ICUserListResponse?> = liveData(Dispatchers.IO) {
        try {
            emit(repository.action(name, params.orEmpty()))
        } catch (e: Exception) {
            emit(null)
        }
    }
}
