/*
 * Fetches the edit-profile form from the injected repository on the IO dispatcher and publishes it
 * once as LiveData for the actions handler screen.
 */
package com.zalrito.components.profiletab.editor.actionshandler

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalrito.shared.pojo.ICEditProfileResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EditProfileActionViewModel : ViewModel(), KoinComponent {
    private val repository: DataRepository by inject()

    fun loadForm(): LiveData<ICEditProfileResponse?> = liveData(Dispatchers.IO) {
        try {
            val result = repository.getEditProfile().body()
            emit(result)
        } catch (err: Exception) {
            // Any exception becomes a null emission, which the screen treats like an empty body.
            emit(null)
        }
    }
}
