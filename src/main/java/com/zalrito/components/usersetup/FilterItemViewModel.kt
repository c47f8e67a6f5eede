/*
 * Runs a repository action on the IO dispatcher and exposes its result to observers as LiveData.
 */
package com.zalrito.components.usersetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.zalrito.shared.models.userlists.ICUserListResponse
import com.zalrito.shared.repository.DataRepository

import kotlinx.coroutines.Dispatchers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FilterItemViewModel: ViewModel(), KoinComponent {
    private val repository: DataRepository by inject()

    /**
     * Each call returns a new LiveData that sends fieldName and fieldValue as the name and val
     * params, and it emits null on any exception, so observers must treat null as failure.
     */
    fun performAction(action: String, fieldName: String, fieldValue: String): LiveData<ICUserListResponse?> {
        return liveData(context = Dispatchers.IO) {
            try {
                val data = repository.action(
                    action = action,
                    params = mapOf("name" to fieldName, "val" to fieldValue)
                )
                emit(data)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }
}
