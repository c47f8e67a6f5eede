/*
 * Backs the profile editor screen by loading its profile fields, photos, lifestyle screen and
 * lifestyle data in parallel, then publishing each in its own LiveData. Later calls reload photos
 * or lifestyles, save a single or multi-select field, or delete a lifestyle answer. Each of these
 * publishes its outcome on a separate LiveData for the screen to observe. updateProgress and
 * deleteLifestylesQuestionAnswer work on the values cached by loadData, so they only have an
 * effect once a load has succeeded.
 */
package com.zalrito.components.editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zalrito.components.editor.domain.usecases.GetEditPhotosUseCase
import com.zalrito.components.editor.domain.usecases.GetEditProfileUseCase
import com.zalrito.components.editor.domain.usecases.PerformProfileActionUseCase
import com.zalrito.components.editor.domain.usecases.SaveProfileMultiselectUseCase
import com.zalrito.components.editor.domain.usecases.SaveProfileUseCase
import com.zalrito.components.lifestyle.domain.usecases.DeleteLifestyleQuestionAnswerUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetLifestylesEditProfileDataUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetLifestylesEditProfileScreenUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileData
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileDataResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileScreen
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileScreenResponse
import com.zalrito.shared.models.translations.EditProfileScreenTranslation
import com.zalrito.shared.models.translations.UserProfileTranslation
import com.zalrito.shared.pojo.ICEditFieldsAndPhotoResponse
import com.zalrito.shared.pojo.ICEditProfileResponse
import com.zalrito.shared.pojo.ICPhotos
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileResponse
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class EditProfileViewModel(
    private val getEditProfileUseCase: GetEditProfileUseCase,
    private val getEditPhotosUseCase: GetEditPhotosUseCase,
    private val performProfileActionUseCase: PerformProfileActionUseCase,
    private val saveProfileMultiselectUseCase: SaveProfileMultiselectUseCase,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val lifestylesEditProfileDataUseCase: GetLifestylesEditProfileDataUseCase,
    private val lifestylesEditProfileScreenUseCase: GetLifestylesEditProfileScreenUseCase,
    private val deleteLifestylesQuestionAnswerUseCase: DeleteLifestyleQuestionAnswerUseCase,
    private val translationsRepository: TranslationsRepository
) : ViewModel(), KoinComponent {

    /**
     * Set only by loadData from its caller's arguments and only read from outside, so they simply
     * carry the caller's choice forward.
     */
    var refreshDiscover = false
        private set
    var refreshProfilePrompts = false
        private set

    /**
     * Wrapped in Event so the screen can tell loading, success and error apart; loadData posts
     * loading first and then success or error.
     */
    private val _editProfile: MutableLiveData<Event<ICEditProfileResponse>> = MutableLiveData()
    val editProfile: MutableLiveData<Event<ICEditProfileResponse>> = _editProfile

    private val _editPhotos : MutableLiveData<ICPhotos> = MutableLiveData()
    val editPhotos: MutableLiveData<ICPhotos> = _editPhotos

    private val _editLifestyles : MutableLiveData<ICLifestyleEditProfileData> = MutableLiveData()
    val editLifestyles: MutableLiveData<ICLifestyleEditProfileData> = _editLifestyles

    private val _editLifestylesScreen : MutableLiveData<ICLifestyleEditProfileScreen> = MutableLiveData()
    val editLifestylesScreen: MutableLiveData<ICLifestyleEditProfileScreen> = _editLifestylesScreen

    private val _reloadPhotos : MutableLiveData<Event<Boolean>> = MutableLiveData()
    val reloadPhotos: MutableLiveData<Event<Boolean>> = _reloadPhotos

    private val _performAction : MutableLiveData<Event<Boolean>> = MutableLiveData()
    val performAction: MutableLiveData<Event<Boolean>> = _performAction

    /**
     * Holds the save response plus the field name and value that were sent; it is set to null
     * after any failed save.
     */
    private val _saveProfile =  MutableLiveData<Triple<ICEditFieldsAndPhotoResponse, String, String>>()
    val saveProfile: MutableLiveData<Triple<ICEditFieldsAndPhotoResponse, String, String>> = _saveProfile

    /**
     * Holds the parsed error body and the field name it belongs to; a successful save clears it to
     * null.
     */
    private val _saveError =  MutableLiveData<Pair<ICProfileResponse, String>>()
    val saveError: MutableLiveData<Pair<ICProfileResponse, String>> = _saveError

    private val _reloadLifestyles : MutableLiveData<Event<Boolean>> = MutableLiveData()
    val reloadLifestyles: MutableLiveData<Event<Boolean>> = _reloadLifestyles

    /**
     * Read once, when the view model is built, and not refreshed afterwards.
     */
    val userProfileTranslation: UserProfileTranslation = translationsRepository.userProfileTranslation()

    fun getEditProfileScreenTranslations(): EditProfileScreenTranslation {
        return translationsRepository.editProfileScreenTranslation()
    }

    /**
     * The four requests run concurrently in viewModelScope, and awaitAll returns their results in
     * argument order. Index 0 is the profile, 1 the photos, 2 the lifestyle screen and 3 the
     * lifestyle data, so reordering the async calls would break the casts below.
     */
    fun loadData(refreshDiscover: Boolean, refreshProfilePrompts: Boolean) {
        this.refreshDiscover = refreshDiscover
        this.refreshProfilePrompts = refreshProfilePrompts
        viewModelScope.launch {
            _editProfile.postValue(Event.loading())
            val profile = async { getEditProfileUseCase() }
            val photos = async { getEditPhotosUseCase() }
            val lifestylesScreen = async { lifestylesEditProfileScreenUseCase() }
            val lifestyles = async { lifestylesEditProfileDataUseCase() }
            val results = awaitAll(profile, photos, lifestylesScreen, lifestyles)
            (results[3] as? Result.Success)?.let {
                _editLifestyles.value = (it as Result.Success<ICLifestyleEditProfileDataResponse>).data.data
            } ?: run {
                _editLifestyles.value = null
            }
            (results[2] as? Result.Success)?.let {
                _editLifestylesScreen.value = (it as Result.Success<ICLifestyleEditProfileScreenResponse>).data.data
            } ?: run {
                _editLifestylesScreen.value = null
            }
            (results[1] as? Result.Success)?.let {
                _editPhotos.value = (it as Result.Success<ICPhotos>).data
            } ?: run {
                _editPhotos.value = null
            }
            (results[0] as? Result.Success)?.let {
                _editProfile.value = Event.success((it as Result.Success<ICEditProfileResponse>).data)
            } ?: run {
                (results[0] as? Result.Error)?.let {
                    _editProfile.value = Event.error(Error(it.exception), null)
                }
            }
        }
    }

    /**
     * Changes the matching ICProfileField objects in place inside the cached event, so every field
     * with that name gets the new value. No new value is emitted, so observers are not notified.
     * This does nothing if no profile data has been loaded.
     */
    fun updateProgress(fieldName: String, fieldValue: String?) {
        _editProfile.value?.let { editProfileEvent ->
            editProfileEvent.data?.profile?.forEach { icProfileField: ICProfileField ->
                if (fieldName == icProfileField.name) {
                    icProfileField.value = fieldValue
                }
            }
        }
    }

    /**
     * On success, new photos are stored before the true event fires, so observers of reloadPhotos
     * can read editPhotos. On error the old photos stay and false is sent.
     */
    fun reloadPhotos() {
        viewModelScope.launch {
            when(val photosResult = getEditPhotosUseCase()) {
                is Result.Success -> {
                    _editPhotos.value = photosResult.data
                    _reloadPhotos.value = Event.success(true)
                }
                is Result.Error -> _reloadPhotos.value = Event.success(false)
            }
        }
    }

    /**
     * Sends loading first, then true or false depending on the result; it does not refresh
     * editProfile.
     */
    fun saveProfileMultiSelect(name: String, values: List<String>) {
        viewModelScope.launch {
            _performAction.postValue(Event.loading())
            when(saveProfileMultiselectUseCase(name, values)) {
                is Result.Success -> _performAction.value = Event.success(true)
                is Result.Error -> _performAction.value = Event.success(false)
            }
        }
    }

    /**
     * On success the save response is published and any earlier error is cleared.
     */
    fun saveProfile(name: String, value: String) {
        viewModelScope.launch {
            when (val saveResult = saveProfileUseCase(name, value)) {
                is Result.Success -> {
                    _saveProfile.value = Triple(saveResult.data, name, value)
                    _saveError.postValue(null)
                }
                is Result.Error -> {
                    // The error payload is only used when it is a String; any other payload
                    // becomes an empty body before it is parsed.
                    val errorResponse = saveResult.data as? String ?: ""
                    val gson = Gson()
                    try {
                        // The error body is parsed as an ICProfileResponse; if parsing throws,
                        // saveError is posted null instead.
                        val icProfileResponse = gson.fromJson<ICProfileResponse>(errorResponse, ICProfileResponse::class.java)
                        _saveError.postValue(Pair(icProfileResponse, name))
                    }
                    catch (ex: Exception) {
                        _saveError.postValue(null)
                        ex.printStackTrace()
                    }
                    // Set after the saveError post is queued, so on the main thread saveProfile
                    // observers see null before the posted error arrives.
                    _saveProfile.value = null
                }
            }
        }
    }

    /**
     * Any result other than Success, not only Error, sends false and keeps the cached lifestyle
     * data.
     */
    fun reloadLifestyles() {
        viewModelScope.launch {
            when(val lifestylesResult = lifestylesEditProfileDataUseCase()) {
                is Result.Success -> {
                    _editLifestyles.value = lifestylesResult.data.data
                    _reloadLifestyles.value = Event.success(true)
                }
                else -> _reloadLifestyles.value = Event.success(false)
            }
        }
    }

    /**
     * After the server confirms the deletion, the cached data is rebuilt locally instead of
     * fetched again. For example, answers with question ids 3, 5 and 3 become just the answer for
     * 5 after deleting 3. If nothing was cached, the rebuilt object has no selection, an empty
     * selected list and null for the other parts.
     */
    fun deleteLifestylesQuestionAnswer(questionId: Int) {
        viewModelScope.launch {
            when(deleteLifestylesQuestionAnswerUseCase(questionId)) {
                is Result.Success -> {
                    val answers = _editLifestyles.value?.allAnswers()?.filter { iCLifestyleQuestionAnswer ->
                        questionId != iCLifestyleQuestionAnswer.questionId
                    }
                    // Every part except the answers is copied unchanged from the current value.
                    val lifestyle = ICLifestyleEditProfileData(_editLifestyles.value?.hasSelection == true,
                        _editLifestyles.value?.allSelectedItems() ?: emptyList(),
                        _editLifestyles.value?.randomizedItems,
                        _editLifestyles.value?.openQuestionParams,
                        answers)
                    _editLifestyles.value = lifestyle
                    // true tells the screen to redraw from editLifestyles, which has already been
                    // replaced on the line above.
                    _reloadLifestyles.value = Event.success(true)
                }
                else -> _reloadLifestyles.value = Event.success(false)
            }
        }
    }
}
