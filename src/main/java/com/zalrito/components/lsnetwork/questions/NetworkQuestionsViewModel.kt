/*
 * Loads a network's application and verification questions, keeps the user's answers in memory and
 * saves them. loadQuestions clears old answers and posts loading to data, then either the
 * questions or an error. The fill checks read the questions stored in data. saveQuestions sends
 * the answers with the showOnProfile flag and posts its progress to saveAnswers. On success it
 * hands the returned status to the repository.
 */
package com.zalrito.components.lsnetwork.questions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworkQuestionsUseCase
import com.zalrito.components.lsnetwork.domain.usecases.SaveNetworkQuestionsUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.NetworkQuestionAnswer
import com.zalrito.shared.pojo.NetworkQuestionsData
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.launch

class NetworkQuestionsViewModel(
    val lifestylesNetworksRepository: LifestylesNetworksRepository,
    val translationsRepository: TranslationsRepository,
    val getNetworkQuestionsUseCase: GetNetworkQuestionsUseCase,
    val saveNetworkQuestionsUseCase: SaveNetworkQuestionsUseCase
) : ViewModel() {
    val data = MutableLiveData<Event<NetworkQuestionsData>>()
    /**
     * Maps question id to answer text, and a repeated answer overwrites the earlier one.
     */
    private val answers = HashMap<Int, String>()
    val saveAnswers = MutableLiveData<Event<Any>>()
    private var showOnProfile = false

    fun loadQuestions(networkId: Int) {
        viewModelScope.launch {
            // Cleared before fetching so that answers given for another network are not saved with
            // this one.
            answers.clear()
            data.postValue(Event.loading())
            when(val result = getNetworkQuestionsUseCase(networkId)) {
                is Result.Error -> {
                    data.postValue(Event.error(
                        error = Error(result.exception),
                        data = null
                    ))
                }
                is Result.Success -> {
                    data.postValue(Event.success(
                        data = result.data.data
                    ))
                }
            }
        }
    }

    fun updateShowOnProfile(value: Boolean) {
        showOnProfile = value
    }

    fun updateQuestion(questionId :Int, answer: String) {
        answers[questionId] = answer
    }

    /**
     * Blank counts as unanswered here, while the fill checks below only test whether a key exists.
     */
    fun hasAnswer(questionId: Int) = !answers[questionId].isNullOrBlank()

    /**
     * False until questions are loaded, otherwise true when each application question id has an
     * entry. With questions 1 and 2 and only 1 answered, question 2 is left and the result is
     * false.
     */
    fun hasApplicationFilled() : Boolean {
        data.value?.data?.applicationQuestions?.filter {
            !answers.containsKey(it.id)
        }?.let {
            return it.isEmpty()
        }
        return false
    }

    fun hasVerificationFilled() : Boolean {
        data.value?.data?.verificationQuestions?.filter {
            !answers.containsKey(it.id)
        }?.let {
            return it.isEmpty()
        }
        return false
    }

    fun saveQuestions(networkId: Int) {
        // Snapshot taken before launching, so answers changed while saving are not sent, and
        // HashMap order is unspecified.
        val stats = answers.toList()
            .map {
                NetworkQuestionAnswer(it.first, it.second)
            }
        viewModelScope.launch {
            saveAnswers.postValue(Event.loading())
            when(val result = saveNetworkQuestionsUseCase(networkId, stats, showOnProfile)) {
                is Result.Error -> {
                    saveAnswers.postValue(Event.error(
                        error = Error(),
                        data = result.data
                    ))
                }
                is Result.Success -> {
                    saveAnswers.postValue(Event.success(
                        data = result.data.data
                    ))
                    // Runs only after the success event is posted, and the status may be null.
                    lifestylesNetworksRepository.changePickedBannerStatus(result.data.data?.status)
                }
            }
        }
    }
}
