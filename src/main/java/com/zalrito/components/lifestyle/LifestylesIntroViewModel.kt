/*
 * Asks LifestylesIntroUseCase whether the intro is due and posts the answer to shouldShowIntro,
 * and serves the lifestyles translations to the intro screen. shouldShowIntro gets a value only
 * after loadIntro runs.
 */
package com.zalrito.components.lifestyle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.lifestyle.domain.usecases.LifestylesIntroUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.models.translations.LifestylesTranslation
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.launch

/**
 * Decides whether LifestyleActivity opens with the intro or goes straight to its content; a failed
 * check goes to the content.
 */
class LifestylesIntroViewModel(
    private val translationsRepository: TranslationsRepository,
    private val lifestylesIntroUseCase: LifestylesIntroUseCase,
) : ViewModel() {

    /**
     * Empty until loadIntro finishes; an Error result posts false, so the content screen is shown.
     */
    val shouldShowIntro = MutableLiveData<Boolean>()

    val screen: LifestylesTranslation
        get() = translationsRepository.lifestylesTranslation()

    fun loadIntro() {
        viewModelScope.launch {
            when (val result = lifestylesIntroUseCase()) {
                is Result.Success -> shouldShowIntro.value = result.data
                is Result.Error -> shouldShowIntro.value = false
            }
        }
    }
}
