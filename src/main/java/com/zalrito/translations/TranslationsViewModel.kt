/*
 * Fetches translations through the use case on viewModelScope, stores any payload in the
 * repository, then reports the outcome once through data: Event.success(true) after storing, or a
 * logged Event.error carrying the exception with value false.
 */
package com.zalrito.translations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.logger.ICErrorLogger
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.translations.domain.repositories.TranslationsRepository
import com.zalrito.translations.domain.usecases.GetTranslationUseCase
import kotlinx.coroutines.launch

class TranslationsViewModel(
  val getTranslationUseCase: GetTranslationUseCase,
  val repository: TranslationsRepository,
  val logger: ICErrorLogger
) :
  ViewModel() {

  private val _data = MutableLiveData<Event<Boolean>>()
  val data: MutableLiveData<Event<Boolean>> = _data

  fun loadTranslations() {
    viewModelScope.launch {
      when (val result = getTranslationUseCase()) {
        is Result.Success -> {
          // A success with null data skips the update but still posts success, so the repository
          // can stay uninitialized.
          result.data.data?.let {
            repository.update(it)
          }
          _data.postValue(Event.success(true))
        }
        is Result.Error -> {
          logger.log("An error has occurred while getting translations ${result.exception}")
          // postValue is used because the call runs inside a coroutine.
          _data.postValue(
            Event.error(
              Error("An error has occurred while getting translations", result.exception),
              false
            )
          )
        }
      }
    }
  }
}
