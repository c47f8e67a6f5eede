package com.zalrito.components.registerslider

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalrito.shared.models.registering.ICConfigData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RegistrationViewModel : ViewModel() {

    var config: ICConfigData? = null
        private set
    /**
     * Lateinit properties throw if read before assignment; private setters mean only this class
     * assigns them.
     */
    lateinit var morePhotosSkipButton: String
        private set
    lateinit var morePhotosGuidelinesTitle: String
        private set
    lateinit var morePhotosGuidelinesButton: String
        private set
    lateinit var morePhotosGuidelines: List<String>
        private set
    private lateinit var _uiState: MutableStateFlow<RegistrationState>
    lateinit var uiState: StateFlow<RegistrationState>
        private set
    lateinit var toast: LiveData<String>
        private set
    lateinit var photoToCheck: LiveData<String>
        private set
    lateinit var cameraPermissionCheck: MutableLiveData<Boolean>
        private set
    private lateinit var dobPresenter: RegisteringDateSlidePresenter
    lateinit var registerAndReloadSession: LiveData<Boolean>
        private set
    lateinit var swapUserSession: LiveData<Boolean>
        private set
    lateinit var pushPermissionCheck: LiveData<Boolean>
        private set
    lateinit var recaptchKeyId: LiveData<String>
        private set

    /**
     * Null when the current state carries no data; throws if read before _uiState is assigned.
     */
    fun getUuid() = _uiState.value.data?.uuid

    fun dobMask(context: Context): String {
        // The presenter is set up with the same pattern the mask is built from, so both always
        // agree for this context.
        dobPresenter.localizedPattern(context).also {
            dobPresenter.setupWithPattern(it)
            return dobPresenter.maskForPattern(it)
        }
    }

}
