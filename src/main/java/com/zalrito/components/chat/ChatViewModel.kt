/*
 * Runs chat actions (delete, pin, unpin, decline) through injected use cases and reports each
 * outcome to observers. Every action launches a coroutine in viewModelScope, so it is cancelled
 * when the view model is cleared. Each one posts a loading event to result, waits for its use
 * case, then sets a success or error event from the returned Result. shouldBeClosed carries a
 * second signal: true after a successful delete or decline, and false after a successful pin or
 * unpin. It is left untouched on failure and by deleteChatWithInactiveUser.
 */
package com.zalrito.components.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.chat.domain.usecases.DeclineChatUseCase
import com.zalrito.components.chat.domain.usecases.DeleteChatUseCase
import com.zalrito.components.chat.domain.usecases.PinChatUseCase
import com.zalrito.components.chat.domain.usecases.UnpinChatUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.pojo.ICServiceResponse
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChatViewModel : ViewModel(), KoinComponent {

    /**
     * Koin's inject() is lazy, so each use case is resolved from the container on first use, not
     * when the view model is built.
     */
    private val deleteChatUseCase: DeleteChatUseCase by inject()
    private val pinChatUseCase: PinChatUseCase by inject()
    private val unpinChatUseCase: UnpinChatUseCase by inject()
    private val declineChatUseCase: DeclineChatUseCase by inject()

    /**
     * One stream is shared by every action, so the events of concurrent actions interleave here
     * and the last write wins.
     */
    private val _result = MutableLiveData<Event<ICServiceResponse>>()
    val result = _result

    /**
     * Written only on success, so it keeps its previous value, or none, when an action fails.
     */
    private var _shouldBeClosed = MutableLiveData<Boolean>()
    val shouldBeClosed = _shouldBeClosed

    /**
     * A null id does nothing: no loading event and no request. Deletes with a null reason and,
     * unlike deleteChat, never sets shouldBeClosed.
     */
    fun deleteChatWithInactiveUser(id: String?) {
        if (id == null) return
        viewModelScope.launch {
            // postValue queues the loading event for the main thread. The results below use value,
            // which is set at once on the main dispatcher that viewModelScope runs on.
            _result.postValue(Event.loading())
            val request = deleteChatUseCase(id, null)
            when (request) {
                is com.zalrito.shared.Result.Success -> {
                    _result.value = Event.success(request.data)
                }
                is com.zalrito.shared.Result.Error -> {
                    // The use case's exception is wrapped in a new Error before it reaches
                    // observers, with no data attached.
                    _result.value = Event.error(Error(request.exception), null)
                }
            }
        }
    }

    fun deleteChat(id: String, reasonId: String?) {
        viewModelScope.launch {
            _result.postValue(Event.loading())
            val request = deleteChatUseCase(id, reasonId)
            when (request) {
                is com.zalrito.shared.Result.Success -> {
                    _result.value = Event.success(request.data)
                    // Set after result, so observers get the delete outcome before the close
                    // signal.
                    _shouldBeClosed.value = true
                }
                is com.zalrito.shared.Result.Error -> {
                    _result.value = Event.error(Error(request.exception), null)
                }
            }
        }
    }

    /**
     * Same flow as the two-argument overload, but it also forwards free text to the use case.
     */
    fun deleteChat(id: String, reasonId: String?, text: String?) {
        viewModelScope.launch {
            _result.postValue(Event.loading())
            val request = deleteChatUseCase(id, reasonId, text)
            when (request) {
                is com.zalrito.shared.Result.Success -> {
                    _result.value = Event.success(request.data)
                    _shouldBeClosed.value = true
                }
                is com.zalrito.shared.Result.Error -> {
                    _result.value = Event.error(Error(request.exception), null)
                }
            }
        }
    }

    fun pinChat(id: String) {
        viewModelScope.launch {
            _result.postValue(Event.loading())
            val request = pinChatUseCase(id)
            when (request) {
                is com.zalrito.shared.Result.Success -> {
                    _result.value = Event.success(request.data)
                    // Pinning keeps the screen open, so this is false.
                    _shouldBeClosed.value = false
                }
                is com.zalrito.shared.Result.Error -> {
                    _result.value = Event.error(Error(request.exception), null)
                }
            }
        }
    }

    fun unpinChat(id: String) {
        viewModelScope.launch {
            _result.postValue(Event.loading())
            val request = unpinChatUseCase(id)
            when (request) {
                is com.zalrito.shared.Result.Success -> {
                    _result.value = Event.success(request.data)
                    _shouldBeClosed.value = false
                }
                is com.zalrito.shared.Result.Error -> {
                    _result.value = Event.error(Error(request.exception), null)
                }
            }
        }
    }

    fun declineChat(id: String) {
        viewModelScope.launch {
            _result.postValue(Event.loading())
            val request = declineChatUseCase(id)
            when (request) {
                is com.zalrito.shared.Result.Success -> {
                    _result.value = Event.success(request.data)
                    // Declining, like deleting, asks the screen to close.
                    _shouldBeClosed.value = true
                }
                is com.zalrito.shared.Result.Error -> {
                    _result.value = Event.error(Error(request.exception), null)
                }
            }
        }
    }
}
