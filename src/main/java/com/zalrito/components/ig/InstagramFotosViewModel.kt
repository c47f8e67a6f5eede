/*
 * Loads and imports Instagram photos through the repository, and uploads local photo files through
 * a save use case, giving results to the UI as LiveData. Each loader builds a new LiveData that
 * runs on the IO dispatcher and emits the repository result, or null if any exception is thrown.
 * Saving reports loading, then success or error, on one shared Event stream.
 */
package com.zalrito.components.ig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.zalrito.components.editor.domain.usecases.SavePhotoUseCase
import com.zalrito.components.profiletab.editor.EditProfilePhotosUpdatedEvent
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.ICPhotos
import com.zalrito.shared.repository.DataRepository

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InstagramFotosViewModel: ViewModel(), KoinComponent {

    private val repository: DataRepository by inject()
    private val savePhotoUseCase: SavePhotoUseCase by inject()
    private val _savePhoto = MutableLiveData<Event<ICPhoto>>()
    val savePhoto: MutableLiveData<Event<ICPhoto>> = _savePhoto

    fun loadPhotos(): LiveData<ICPhotos?> {
        return liveData(Dispatchers.IO) {
            try {
                val res = repository.instagramPhotos()
                emit(res)
            } catch (ex: Exception) {
                emit(null)
            }
        }
    }

    fun importPhoto(id: String, setAsMain: Boolean): LiveData<ICPhoto?> {
        return liveData(Dispatchers.IO) {
            try {
                // The flag is sent as a number, so true becomes 1 and false becomes 0.
                val res = repository.importInstagramPhoto(id, if (setAsMain) 1 else 0)
                emit(res)
            } catch (ex: Exception) {
                emit(null)
            }
        }
    }

    fun savePhoto(file: File, main: Boolean) {
        viewModelScope.launch {
            _savePhoto.postValue(Event.loading())
            // A result that is neither Success nor Error is not handled, so the stream stays at
            // loading.
            val result = savePhotoUseCase(file, main)

            if (result is Result.Success) {
                // Subscribers elsewhere are told the profile photos changed before this stream
                // reports success.
                EventBus.getDefault().post(EditProfilePhotosUpdatedEvent())
                _savePhoto.value = Event.success(result.data)
            } else if (result is Result.Error) {
                // The exception is wrapped in an Error, and no data is attached.
                _savePhoto.value = Event.error(Error(result.exception), null)
            }
        }
    }
}
