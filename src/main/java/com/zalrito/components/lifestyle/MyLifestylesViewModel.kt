/*
 * Keeps the loaded lifestyle items and derives progress and navigation from them. loadMyLifestyles
 * sets items to a loading event, then to a success or error event. canContinue, answerNext and
 * fillProgress read the current event's data, split on whether hasAnswers is true, and see an
 * empty list until a load succeeds. loadAnswersIds returns a new LiveData on each call.
 */
package com.zalrito.components.lifestyle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.zalrito.components.lifestyle.domain.usecases.GetLifestyleQuestionsAnswersIdsUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetMyLifestylesUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleItem
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class MyLifestylesViewModel(
    private val translationsRepository: TranslationsRepository,
    private val getMyLifestylesUseCase: GetMyLifestylesUseCase,
    private val getLifestyleQuestionsAnswersIdsUseCase: GetLifestyleQuestionsAnswersIdsUseCase
) : ViewModel(), KoinComponent {

    /**
     * items exposes this same MutableLiveData, so values set here reach its observers.
     */
    private val _items = MutableLiveData<Event<ArrayList<ICLifestyleItem>>>()
    val items: MutableLiveData<Event<ArrayList<ICLifestyleItem>>> = _items
    val screen = translationsRepository.lifestylesTranslation()

    val closeAlertTitle = translationsRepository.lifestylesTranslation().closeAlertTitle
    val closeAlertText = translationsRepository.lifestylesTranslation().closeAlertText
    val closeAlertNegative = translationsRepository.lifestylesTranslation().closeAlertNegative
    val closeAlertPositive = translationsRepository.lifestylesTranslation().closeAlertPositive

    fun loadMyLifestyles() {
        viewModelScope.launch {
            _items.postValue(Event.loading())

            getMyLifestylesUseCase().also { result ->
                when (result) {
                    is Result.Success -> _items.value = Event.success(result.data.data.items)
                    is Result.Error -> _items.value = Event.error(Error(result.exception), null)
                }
            }
        }
    }

    fun canContinue(): Boolean{
        return lifestylesWithAnswers().isNotEmpty()
    }

    fun answerNext(): Int? {
        try {
            // random() throws on an empty list, so when every item is answered or nothing is
            // loaded the catch returns null.
            return lifestylesWithoutAnswers().random().id
        } catch (e: Exception) {
            return null
        }
    }

    fun fillProgress(): Int {
        val step = 16

        // Each answered item adds 16 on top of a base of 16: none answered gives 16, and three
        // answered give 64.
        return step + step * lifestylesWithAnswers().size
    }

    /**
     * Emits a success event holding the first answer id entry, or null inside it. On an error
     * result or an exception it emits plain null instead, so observers must check for null.
     */
    fun loadAnswersIds(lifestyleId: Int) = liveData(Dispatchers.IO) {
        try {
            when (val result = getLifestyleQuestionsAnswersIdsUseCase(lifestyleId)) {
                is Result.Success -> emit(Event.success(result.data.data?.firstOrNull()))
                is Result.Error -> emit(null)
            }
        } catch (e: Exception) {
            emit(null)
        }
    }

    private fun lifestylesWithAnswers(): List<ICLifestyleItem> {
        // A null hasAnswers counts as unanswered, so such items fall into lifestylesWithoutAnswers
        // below.
        return _items.value?.data?.filter { it.hasAnswers == true } ?: listOf()
    }

    private fun lifestylesWithoutAnswers(): List<ICLifestyleItem> {
        return _items.value?.data?.filter { it.hasAnswers != true } ?: listOf()
    }


    companion object {
        const val minLimit = 1
    }


}
