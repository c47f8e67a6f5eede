/*
 * Saves a map of profile field changes through the injected repository off the main thread, and
 * reports the result to observers as LiveData.
 */
package com.zalrito.components.editor.customgender

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalrito.shared.pojo.ICProfileResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomGenderViewModel : ViewModel(), KoinComponent {

    private val repository: DataRepository by inject()

    fun saveProfileFields(map: HashMap<String, String>): LiveData<ICProfileResponse?> {
        return liveData(Dispatchers.IO) {
            try {
                val response = repository.saveProfileFields(map)
                emit(response)
            } catch (exception: Exception) {
                // Any exception becomes a null emission, so observers must treat null as a failed
                // save.
                emit(null)
            }
        }
    }
}
