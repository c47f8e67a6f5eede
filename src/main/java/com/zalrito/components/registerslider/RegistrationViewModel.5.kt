package com.zalrito.components.registerslider

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.waiting.domain.usecases.GetBrandSurveyUseCase
import com.zalrito.components.registerslider.components.HeightItem
import com.zalrito.components.registerslider.domain.usecases.GetRegistrationConfigUseCase
import com.zalrito.components.registerslider.domain.usecases.GetRegistrationStateUseCase
import com.zalrito.extensions.toHeight
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICChildren
import com.zalrito.shared.models.registering.ICConfigData
import com.zalrito.shared.models.registering.ICDatingIntention
import com.zalrito.shared.models.registering.ICFamilyPlan
import com.zalrito.shared.models.registering.ICGender
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Builds the registration screen state from the cached and fetched config, the registration state
 * and the onboarding survey.
 */
class RegistrationViewModel(val configRepository: ConfigRepository,
    val getRegistrationStateUseCase: GetRegistrationStateUseCase,
    val getRegistrationConfigUseCase: GetRegistrationConfigUseCase,
    val getBrandSurveyUseCase: GetBrandSurveyUseCase, val analyzerTool: AnalyzerTool,
    val translationsRepository: TranslationsRepository,
    resources: Resources) : ViewModel() {
    var config: ICConfigData? = null
        private set

    private val _uiState: MutableStateFlow<RegistrationState> = MutableStateFlow(RegistrationState())

    private var _recaptchKeyId = MutableLiveData<String>()

    /**
     * Resolved once, when the view model is created.
     */
    private val genderMoreOptions = resources.getString(R.string.icc_gender_formatter)

    /**
     * Loads the registration config, the registration state and, if not answered yet,
     * the onboarding survey into the UI state.
     */
    fun loadData() {
        viewModelScope.launch {
            // Replaces the whole state, so data from an earlier load is dropped until this run
            // finishes.
            _uiState.update { RegistrationState(isLoading = true, data = null) }
            // Starts from the cached config; the fetch below replaces it on success and clears it
            // on error.
            config = this@RegistrationViewModel.configRepository.data

            when (val res = getRegistrationConfigUseCase.invoke()) {
                is Result.Success -> {
                    config = res.data.data
                    this@RegistrationViewModel.configRepository.data = config
                }

                is Result.Error -> {
                    // With no config, every option list below ends up holding only the option this
                    // method appends itself.
                    config = null
                }
            }

            // Reads the repository rather than the local config, so after a config fetch error the
            // key still comes from the earlier cached config, if any.
            _recaptchKeyId.postValue(this@RegistrationViewModel.configRepository.data?.recaptchaKey)
            val cityItems =
                config?.cities?.map { city ->
                    AutocompletePrediction.builder(city.id)
                        .setPrimaryText(city.value).build()
                } ?: listOf()

            // The extra "more options" entry with id 0 is always last, even when the config has no
            // genders.
            val defaultGenders =
                (config?.genders ?: emptyList()) + listOf(ICGender(0, genderMoreOptions))

            val defaultGendersInterestedIn = config?.extraGenders ?: listOf()

            val heightItems: MutableList<HeightItem> = mutableListOf()
            var selectedHeight = config?.minHeight ?: 0
            val maxHeight = config?.maxHeight ?: 0

            (selectedHeight..maxHeight)
                .forEach {
                    val height: String = "${it.toHeight(true)} (${it.toHeight(false)})"
                    val heightItem = HeightItem(
                        it,
                        height
                    )

                    // Adds an item only if no equal item is already in the list.
                    if (!heightItems.contains(heightItem))
                        heightItems.add(heightItem)
                }

            // A skip option with id 0 is always appended last. Family plans and dating intentions
            // do the same with id "0".
            val responseChildren: MutableList<ICChildren> =
                (config?.children ?: emptyList()).toMutableList()
            responseChildren.add(
                ICChildren(
                    0,
                    translationsRepository.authTranslation().registration.skipOptionText
                )
            )

            val responseFamilyPlans: MutableList<ICFamilyPlan> =
                (config?.familyPlans ?: emptyList()).toMutableList()
            responseFamilyPlans.add(
                ICFamilyPlan(
                    "0",
                    translationsRepository.authTranslation().registration.skipOptionText
                )
            )

            val responseDatingIntentions: MutableList<ICDatingIntention> =
                (config?.datingIntentions ?: emptyList()).toMutableList()
            responseDatingIntentions.add(
                ICDatingIntention(
                    "0",
                    translationsRepository.authTranslation().registration.skipOptionText
                )
            )

            when (val result = getRegistrationStateUseCase.invoke()) {
                is Result.Success -> {
                    // The state is read before the update and the update ignores its lambda
                    // argument, so a change made between the two is overwritten.
                    val state = _uiState.value
                    val gender = result.data.data?.gender
                    val interestedIn = interestedInFromGender(gender, result.data.data?.showTo)

                    _uiState.update {
                        state.copy(
                            data = result.data.data,
                            config = config,
                            regPhoneAvailable = config?.regPhoneAvailable ?: false,
                            isLoading = false,
                            phoneState = state.phoneState.copy(
                                codes = config?.codes ?: emptyList(),
                                countryCodeId = config?.codes?.first()
                            ),
                            cityState = state.cityState.copy(cities = cityItems),
                            verificationExplanationState = state.verificationExplanationState.copy(
                                verificationState = if (result.data.data?.facialVerificationStatus == true)
                                    VerificationState.Confirmed
                                else if (result.data.data?.facialVerificationLivenessCheckAttempted == true) {
                                    // An attempted liveness check without confirmed verification
                                    // counts as Failed only when the config lacks the new
                                    // rekognition; otherwise it stays Unknown.
                                    if (config?.hasNewRekognition() == true) VerificationState.Unknown
                                    else VerificationState.Failed
                                } else VerificationState.Unknown
                            ),
                            genderState = state.genderState.copy(genders = defaultGenders),
                            genderExtraState = state.genderExtraState.copy(genders = defaultGendersInterestedIn),
                            interestedInState = state.interestedInState.copy(genders = interestedIn),
                            heightState = state.heightState.copy(heights = heightItems),
                            childrenState = state.childrenState.copy(children = responseChildren),
                            familyPlansState = state.familyPlansState.copy(familyPlans = responseFamilyPlans),
                            datingIntentionsState = state.datingIntentionsState.copy(
                                datingIntentions = responseDatingIntentions
                            )
                        )
                    }

                    analyzerTool.assignUser(
                        result.data.data?.id.toString(),
                        result.data.data?.genderString(),
                        null,
                        null,
                        null,
                        result.data.data?.jobTitle,
                        result.data.data?.firstName,
                        null
                    )
                }

                is Result.Error -> {
                    val state = _uiState.value
                    _uiState.update { state.copy(isLoading = false) }
                    analyzerTool.assignUser(null, null)
                }
            }

            // If loading the registration state failed, data is null and the survey is still
            // fetched.
            if (_uiState.value.data?.surveyAnswered == true) {
                return@launch
            }

            when (val react = getBrandSurveyUseCase.invokeOnboardingSurvey()) {
                is Result.Success -> {
                    val state = _uiState.value
                    _uiState.update {
                        state.copy(
                            surveyState = state.surveyState.copy(
                                surveyResponseModel = react.data.data.survey.localized(
                                    translationsRepository.onBoardingSurveyTranslation()
                                )
                            )
                        )
                    }
                }

                is Result.Error -> {
                    // A failed survey load is recorded as answered; with null data nothing
                    // changes.
                    val state = _uiState.value
                    val data = state.data
                    _uiState.update {
                        state.copy(data = data?.copy(surveyAnswered = true))
                    }
                }
            }
        }
    }

    /**
     * Always logs the skip event, but marks the skip only when registration data is loaded.
     */
    fun skipSocial() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.SocialConnectSkipped)
        val state = _uiState.value
        val data = state.data
        if (data != null) {
            _uiState.update {
                state.copy(
                    data = data.copy(didSkipSocial = true)
                )
            }
        }
    }
}
