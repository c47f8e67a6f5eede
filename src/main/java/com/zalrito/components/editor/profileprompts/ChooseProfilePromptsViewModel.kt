/*
 * Loads the profile prompt options into an observable event holder, merges the screen's current
 * answers back into them, and sends save or replace requests for a single prompt. The three use
 * cases are injected lazily through Koin. `data` carries loading, success and error events;
 * `refresh` needs a successful load first because it dereferences the held options. `savePrompt`
 * and `replacePrompt` each return a new LiveData that runs on the IO dispatcher and emits one
 * response, or null.
 */
package com.zalrito.components.editor.profileprompts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.zalrito.components.editor.profileprompts.domain.usecases.LoadProfilePromptsOptionsUseCase
import com.zalrito.components.editor.profileprompts.domain.usecases.ReplaceProfilePromptUseCase
import com.zalrito.components.editor.profileprompts.domain.usecases.SaveProfilePromptUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.editprofile.ICProfilePromptQuestion
import com.zalrito.shared.models.editprofile.ICProfilePromptsOptions
import com.zalrito.shared.pojo.ICServiceResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChooseProfilePromptsViewModel : ViewModel(), KoinComponent {

    val charsMaxLimit = 150

    /**
     * Resolved from Koin on first access, not when the view model is built.
     */
    private val loadProfilePromptsOptionsUseCase by inject<LoadProfilePromptsOptionsUseCase>()
    private val saveProfilePromptUseCase by inject<SaveProfilePromptUseCase>()
    private val replaceProfilePromptUseCase by inject<ReplaceProfilePromptUseCase>()

    private val _data = MutableLiveData<Event<ICProfilePromptsOptions>>()
    val data: MutableLiveData<Event<ICProfilePromptsOptions>>
        get() = _data

    fun loadProfilePromptsOptions() {
        viewModelScope.launch {
            // Posts loading before the use case runs; the result is then set directly on `_data`.
            _data.postValue(Event.loading())
            when (val result = loadProfilePromptsOptionsUseCase()) {
                is Result.Error -> {
                    // The exception is wrapped in a Kotlin `Error`, and the event carries no
                    // options.
                    _data.value = Event.error(Error(result.exception), null)
                }
                is Result.Success -> {
                    _data.value = Event.success(result.data)
                }
            }
        }
    }

    fun refresh(allQuestions: List<ICProfilePromptQuestion>) {
        // Precondition: a successful load has already filled `_data`, otherwise this throws a
        // NullPointerException.
        val questions = _data.value!!.data!!.questions
        // Copy the current answers into the matching questions of the loaded options
        for (i in questions.sections.indices) {
            for (k in questions.sections[i].items.indices) {
                val id = questions.sections[i].items[k].id
                questions.sections[i].items[k].apply {
                    // `first` throws NoSuchElementException if an item id has no match in
                    // `allQuestions`. For example, item "q1" takes the value of the `allQuestions`
                    // entry whose id is "q1".
                    value = allQuestions.first { it.id == id }.value
                    resetHighlightedIfEmpty()
                }
            }
        }
        // Keeps the title, categories, widgets and editScreen, so observers receive a new success
        // event holding the updated questions.
        _data.value = Event.success(
            ICProfilePromptsOptions(
                _data.value?.data?.title,
                _data.value!!.data!!.categories,
                _data.value!!.data!!.widgets,
                questions,
                _data.value!!.data!!.editScreen
            )
        )

    }

    fun savePrompt(sectionId: String, optionId: String, value: String): LiveData<ICServiceResponse?> = liveData(Dispatchers.IO) {
        try {
            when (val result = saveProfilePromptUseCase(sectionId, optionId, value)) {
                is Result.Success -> {
                    emit(result.data)
                }
                is Result.Error -> {
                    // Passes on the error payload only if it is an `ICServiceResponse`, otherwise
                    // null.
                    emit(result.data as? ICServiceResponse)
                }
                else -> {
                    emit(null)
                }
            }
        } catch (e: Exception) {
            // A thrown exception also emits null, so observers cannot tell a failure from a
            // missing payload.
            emit(null)
        }
    }

    fun replacePrompt(sectionId: String, optionId: String, value: String, oldSectionId: String, oldOptionId: String): LiveData<ICServiceResponse?> = liveData(Dispatchers.IO) {
        try {
            when (val result = replaceProfilePromptUseCase(sectionId, optionId, value, oldSectionId, oldOptionId)) {
                is Result.Success -> {
                    emit(result.data)
                }
                is Result.Error -> {
                    // Unlike `savePrompt`, an error drops any payload and emits null.
                    emit(null)
                }
            }
        } catch (e: Exception) {
            emit(null)
        }
    }

}
