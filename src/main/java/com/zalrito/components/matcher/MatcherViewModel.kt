/*
 * Keeps a queue of members for a matcher screen and turns like, superlike and skip actions into
 * calls to injected use cases. The head of users is the current member; each action removes it on
 * the main dispatcher, then reports the use case response through a LiveData running on the IO
 * dispatcher. A skipped member is remembered so rewind can put it back at the front and consume an
 * undo, whose result goes to the session and to undoAction. Every action clears that memory first,
 * so only the latest skip can be rewound.
 */
package com.zalrito.components.matcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.zalrito.components.consumable.domain.usecases.UndoConsumeActionUseCase
import com.zalrito.components.likes.domain.usecases.SaveDislikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveLikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveSuperlikeUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICLikeResponse
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICScreen
import com.zalrito.shared.pojo.ICUpdate
import com.zalrito.shared.repository.DataRepository
import com.zalrito.shared.storage.ICSessionStorage
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MatcherViewModel : ViewModel(), KoinComponent {

    var update: ICUpdate? = null
        private set
    var likeAction: String? = null
        private set
    var superlikeAction: String? = null
        private set
    var skipAction: String? = null
        private set
    var filtersAction: String? = null
        private set
    var popupAction: String? = null
        private set
    var skippedUser: ICMember? = null
        private set
    var heartbeatDelay: Int = 0
        private set
    private var initCall = true

    var finalPlaceholderData: ICScreen? = null
        private set
    val users = ArrayList<ICMember>()
    /**
     * Null when the queue is empty; every action removes this same head entry.
     */
    val current: ICMember?
        get() = users.firstOrNull()

    private val shownUserIds = HashSet<String>()

    /**
     * Koin resolves these lazily, on first access rather than at construction.
     */
    private val repository: DataRepository by inject()
    private val saveLikeUseCase: SaveLikeUseCase by inject()
    private val saveSuperlikeUseCase: SaveSuperlikeUseCase by inject()
    private val saveDislikeUseCase: SaveDislikeUseCase by inject()
    private val undoConsumeUseCase : UndoConsumeActionUseCase by inject()
    private val _undoAction = MutableLiveData<String>()
    var undoAction = _undoAction

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. On failure nothing
     * is posted, but the member stays back in the queue.
     */
    private fun useUndo() {
        viewModelScope.launch {
            val result = undoConsumeUseCase()
            if (result is Result.Success) {
                ICSessionStorage.getInstance().session?.undoAction = result.data.undoAction
                _undoAction.postValue(result.data.undoAction)
            }
        }
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
     * IPv4 address as text; IPv6 addresses are passed over.
     */
    private fun getLocalIpAddress(): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        // This is an IPv4 address that is not a loopback address
                        return address.hostAddress
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return null // Unable to retrieve the local IP address
    }

    fun load(params: HashMap<String, String>, more: Boolean): LiveData<Any?> = liveData(Dispatchers.IO) {
        emit(null)
    }

    fun likeUser(): LiveData<ICLikeResponse?> = liveData(Dispatchers.IO) {
        skippedUser = null
        try {
            // The unsynchronized ArrayList is changed on the main dispatcher rather than on the IO
            // one this block runs on.
            val user = withContext(Dispatchers.Main) { users.removeFirstOrNull() }
            // An empty queue emits null without calling the use case.
            if (user == null) {
                emit(null)
                return@liveData
            }
            val result = saveLikeUseCase(
                user.id,
                LikeSource.Matches,
                null,
                null,
                "app-member-profile",
                user.likesEventPayload
            )
            // A failed result, like a thrown exception below, also emits null, so observers cannot
            // tell these cases from an empty queue.
            if (result is Result.Success) emit(result.data)
            else emit(null)
        } catch (e: Exception) {
            emit(null)
        }
    }

    fun superlikeUser(): LiveData<ICLikeResponse?> = liveData(Dispatchers.IO) {
        skippedUser = null
        try {
            // Same main-dispatcher removal and empty-queue handling as in likeUser.
            val user = withContext(Dispatchers.Main) { users.removeFirstOrNull() }
            if (user == null) {
                emit(null)
                return@liveData
            }
            val result = saveSuperlikeUseCase(
                user.id,
                LikeSource.Matches,
                null,
                null,
                "app-member-profile",
                user.likesEventPayload
            )
            if (result is Result.Success) emit(result.data)
            else emit(null)
        } catch (e: Exception) {
            emit(null)
        }
    }

    fun skipUser(): LiveData<ICLikeResponse?> = liveData(Dispatchers.IO) {
        skippedUser = null
        try {
            // Same main-dispatcher removal as in likeUser.
            val user = withContext(Dispatchers.Main) { users.removeFirstOrNull() }
            if (user == null) {
                emit(null)
                return@liveData
            }
            // Set only once a member was really removed, and before the dislike call, so rewind
            // still works if that call fails.
            skippedUser = user
            val result = saveDislikeUseCase(
                user.id,
                LikeSource.Matches,
                null,
                null,
                "app-member-profile",
                user.likesEventPayload
            )
            if (result is Result.Success) emit(result.data)
            else emit(null)
        } catch (e: Exception) {
            emit(null)
        }
    }

    /**
     * Drops the head without calling any use case, on the caller's thread.
     */
    fun likeUserAfterPopupClosing() {
        skippedUser = null
        users.removeFirstOrNull()
    }

    /**
     * skippedUser is kept, so a later rewind can still put that member back.
     */
    fun clear() {
        users.clear()
    }
    /**
     * Example: queue [A, B], skip leaves [B] with A remembered; rewind gives [A, B] and forgets A,
     * so a second rewind does nothing.
     */
    fun rewind() {
        val user = skippedUser
        if (user != null) {
            users.add(0, user)
            skippedUser = null
            useUndo()
        }
    }
}
