package com.zalrito.components.registerslider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.registerslider.domain.usecases.UpdateProfileUseCase
import com.zalrito.places.PlacesHelper
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.models.intro.ICPhoneCode2
import com.zalrito.shared.models.registering.ICConfigData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Keeps the registration slider state and saves each confirmed step to the profile.
 */
class RegistrationViewModel(
    val updateProfileUseCase: UpdateProfileUseCase
) : ViewModel() {

    private var config: ICConfigData? = null

    private val _uiState = MutableStateFlow(RegistrationState())

    fun confirmName(value: String) {
        val oldValue = _uiState.value
        val oldData = oldValue.data

        // Each update writes a copy of the snapshot read above, not of the lambda's current value,
        // so state changed in between is replaced.
        _uiState.update {
            oldValue.copy(
                isLoading = true,
                nameState = oldValue.nameState.copy(
                    isConfirm = true
                )
            )
        }
        validateName(value)
        // The error flag is read back from the state after validateName has run, so this snapshot
        // is the one the save result builds on.
        val newValue = _uiState.value
        if (newValue.nameState.nameError) {
            _uiState.update { oldValue.copy(isLoading = false) }
            return
        }
        // The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // the profile update returns.
        viewModelScope.launch {
            val result = updateProfileUseCase(firstName = value)
            if (result is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.FirstNameFilled)
                _uiState.update {
                    newValue.copy(
                        isLoading = false,
                        data = oldData?.copy(
                            firstName = value
                        ),
                        nameState = newValue.nameState.copy(
                            nameError = false,
                            nameErrorCode = null
                        )
                    )
                }
            } else if (result is Result.Error) {
                // A failure body that is not an ICErrorResponse leaves nameErrorCode null while
                // nameError is still set.
                val errorData = result.data as? ICErrorResponse
                _uiState.update {
                    newValue.copy(
                        isLoading = false,
                        nameState = newValue.nameState.copy(
                            nameError = true,
                            nameErrorCode = errorData?.data?.code
                        ),
                    )
                }
            }
        }
    }

    fun loadCities(query: String) {
        if (query.isBlank()) {
            // An empty query shows the cities from the config
            val cities = config?.cities
            // Config cities become predictions whose place id is the city id and whose primary
            // text is its value; with no config the list is empty.
            val data = cities?.map {
                AutocompletePrediction.builder(it.id).setPrimaryText(it.value).build()
            } ?: emptyList()
            val oldValue = _uiState.value
            _uiState.update {
                oldValue.copy(
                    cityState = oldValue.cityState.copy(
                        cities = data
                    )
                )
            }
            return
        }
        val oldValue = _uiState.value
        _uiState.update { oldValue.copy(isLoading = true) }
        // The predictions arrive in a callback, and loading is cleared only there.
        PlacesHelper.getPlacePredictions(query) { data ->
            val currentValue = _uiState.value
            _uiState.update {
                // The other city fields come from the state read before the request, not from the
                // state at callback time.
                currentValue.copy(
                    isLoading = false,
                    cityState = oldValue.cityState.copy(
                        cities = data
                    )
                )
            }
        }
    }


    fun selectPhoneCode(code: ICPhoneCode2) {
        val oldValue = _uiState.value
        _uiState.update {
            oldValue.copy(
                phoneState = oldValue.phoneState.copy(
                    phoneCode = code
                )
            )
        }
    }

    fun selectCity(value: AutocompletePrediction) {
        // The Places session is closed with the chosen place id before the selection is stored.
        PlacesHelper.closeSession(value.placeId)
        val oldValue = _uiState.value
        _uiState.update {
            oldValue.copy(
                cityState = oldValue.cityState.copy(
                    selectedCity = value,
                    isConfirm = true
                )
            )
        }
    }

    fun confirmCity() {
        val oldValue = _uiState.value
        val oldData = oldValue.data
        // The city sent is the prediction's primary text, not its place id; for a config city that
        // is its value.
        val cityId = oldValue.cityState.selectedCity?.getPrimaryText(null)
            ?.toString()
        // With no selected city nothing is sent and loading is not set.
        if (cityId == null) return
        _uiState.update { oldValue.copy(isLoading = true) }
        viewModelScope.launch {
            val result = updateProfileUseCase(city = cityId)
            if (result is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.CityInfoFilled)
                _uiState.update {
                    oldValue.copy(
                        isLoading = false,
                        cityState = oldValue.cityState.copy(
                            cityError = false
                        ),
                        data = oldData?.copy(city = cityId)
                    )
                }
            } else if (result is Result.Error) {
                _uiState.update {
                    oldValue.copy(
                        isLoading = false,
                        cityState = oldValue.cityState.copy(
                            cityError = true
                        ),
                    )
                }
            }
        }
    }

    fun confirmJob(value: String) {
        val oldValue = _uiState.value

        _uiState.update {
            oldValue.copy(
                isLoading = true,
                jobState = oldValue.jobState.copy(
                    isConfirm = true
                )
            )
        }

        validateJob(value)

        val newValue = _uiState.value
        if (newValue.jobState.jobError) {
            return
        }

        viewModelScope.launch {
            val result = updateProfileUseCase(job = value)
            if (result is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.JobInfoFilled)
                val newData = newValue.data
                _uiState.update {
                    newValue.copy(
                        isLoading = false,
                        jobState = oldValue.jobState.copy(
                            jobError = false,
                            jobErrorCode = null
                        ),
                        data = newData?.copy(job = value)
                    )
                }
            } else if (result is Result.Error) {
                val errorData = result.data as? ICErrorResponse
                _uiState.update {
                    newValue.copy(
                        isLoading = false,
                        jobState = oldValue.jobState.copy(
                            jobError = true,
                            jobErrorCode = errorData?.data?.code
                        ),
                    )
                }
            }
        }
    }
}
