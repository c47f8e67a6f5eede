/*
 * ViewModel for a profile photo editor: it runs injected delete, reorder and save use cases in
 * viewModelScope and reports their progress through LiveData Events, and it fetches photo files
 * through Glide. Delete and reorder share performAction, which is posted as loading and then set
 * to success(true) or success(false). savePhoto drives the savePhoto and photoError streams and
 * broadcasts an EditProfilePhotosUpdatedEvent on success. pendingUris keeps the URIs passed with
 * the latest save so callers can read them back.
 */
package com.zalrito.components.editor

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zalrito.components.editor.domain.usecases.DeletePhotoUseCase
import com.zalrito.components.editor.domain.usecases.OrderPhotosUseCase
import com.zalrito.components.editor.domain.usecases.SavePhotoUseCase
import com.zalrito.components.profiletab.editor.EditProfilePhotosUpdatedEvent
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.ICPhotoError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.util.concurrent.ExecutionException

class PhotosViewModel : ViewModel(), KoinComponent {
    private val deletePhotoUseCase: DeletePhotoUseCase by inject()
    private val orderPhotosUseCase: OrderPhotosUseCase by inject()
    private val savePhotoUseCase: SavePhotoUseCase by inject()
    private val _performAction = MutableLiveData<Event<Boolean>>()
    val performAction: MutableLiveData<Event<Boolean>>
        get() = _performAction
    private val _savePhoto = MutableLiveData<Event<ICPhoto>>()
    val savePhoto: MutableLiveData<Event<ICPhoto>>
        get() = _savePhoto
    /**
     * Overwritten by every savePhoto call, whatever that save's outcome.
     */
    var pendingUris: ArrayList<Uri>? = null
    private val _photoError = MutableLiveData<ICPhotoError>()
    val photoError: MutableLiveData<ICPhotoError>
        get() = _photoError

    // Downloads the "main" size variant of the photo through Glide's cache.
    fun loadFile(context: Context, path: String): LiveData<File?> {
        // The blocking Glide get() runs on the IO dispatcher, and the block starts once the
        // LiveData has an active observer.
        return liveData(Dispatchers.IO) {
            try {
                try {
                    // replace changes every occurrence of "member", so ".../member/1.jpg" becomes
                    // ".../main/1.jpg".
                    emit(
                        Glide.with(context)
                            .asFile()
                            .load(path.replace("member", "main"))
                            .submit()
                            .get()
                    )
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                }
            } catch (e: Exception) {
                // Any failure, including the rewrapped ExecutionException or InterruptedException,
                // ends as one null emission, so observers see null rather than an exception.
                emit(null)
            }
        }
    }

    fun deletePhoto(photoId: Long) {
        viewModelScope.launch {
            _performAction.postValue(Event.loading())
            // A result that is neither Success nor Error changes nothing, so loading stays the
            // last posted state.
            when (deletePhotoUseCase(photoId, 0)) {
                is Result.Success -> {
                    _performAction.value = Event.success(true)
                }
                is Result.Error -> {
                    // A failure is reported as success(false), not as an error Event, so observers
                    // tell outcomes apart by the boolean.
                    _performAction.value = Event.success(false)
                }
                else -> null
            }
        }
    }

    fun orderPhotos(map: Map<String, RequestBody>) {
        viewModelScope.launch {
            _performAction.postValue(Event.loading())
            when (orderPhotosUseCase(map)) {
                is Result.Success -> {
                    _performAction.value = Event.success(true)
                }
                is Result.Error -> {
                    _performAction.value = Event.success(false)
                }
                else -> null
            }
        }
    }

    fun savePhoto(file: File, isMain: Boolean, pendingUris: ArrayList<Uri>?) {
        // Stored before the coroutine starts, so the URIs are kept even when the upload fails.
        this.pendingUris = pendingUris
        viewModelScope.launch {
            _savePhoto.postValue(Event.loading())
            when (val response = savePhotoUseCase(file, isMain)) {
                is Result.Success -> {
                    EventBus.getDefault().post(EditProfilePhotosUpdatedEvent())
                    _savePhoto.value = Event.success(response.data)
                    // Clears any error left by an earlier failed save.
                    _photoError.postValue(null)
                }
                is Result.Error -> {
                    // Error data that is not a String is replaced by an empty string before
                    // parsing.
                    val data: String = response.data as? String ?: ""
                    val errorPhoto = try {
                        Gson().fromJson(data, ICPhotoError::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                    _photoError.postValue(errorPhoto)
                    // The use case's exception is wrapped in an Error, and no photo data is
                    // attached.
                    _savePhoto.value = Event.error(Error(response.exception), null)
                }
                else -> null
            }
        }
    }
}
