/*
 * Drives one member's profile screen. It saves ignore, favorite, like, superlike, skip and like
 * removal through use cases, updates the daily picks, matches and members repositories after an
 * action, and chooses the next profile to show. Outcomes reach the screen three ways: ignore,
 * favorite and load-more failures go to result as Event values, each like-type call returns its
 * own LiveData that emits null on failure, and screen flow goes through nextProfile and
 * shouldBeClosed. checkNextProfile shows the first cached member of a list type and calls
 * checkLoadMoreMembers when the list runs low. The date-at-eight methods accept or reject a
 * pairing, then show the first new date or close the screen.
 */
package com.zalrito.components.member

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.zalrito.components.dailypicks.DailyPicksRepository
import com.zalrito.components.home.members.MembersRepository
import com.zalrito.components.likes.domain.usecases.RemoveLikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveDislikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveLikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveSuperlikeUseCase
import com.zalrito.components.matcherMode.MatchesViewModel
import com.zalrito.components.matcherMode.repository.MatchesRepository
import com.zalrito.components.matcherMode.usecases.ImmediateLikeAvailableUseCase
import com.zalrito.components.member.domain.usecases.SwapFavoriteUseCase
import com.zalrito.components.member.domain.usecases.SwapIgnoreUseCase
import com.zalrito.components.members.domain.usecases.LoadMoreMembersUseCase
import com.zalrito.dateateight.domain.repositories.DateAtEightPairsRepository
import com.zalrito.navigation.NavigationIntent
import com.zalrito.navigation.NavigationManager
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.models.member.MembersList
import com.zalrito.shared.models.member.MembersPage
import com.zalrito.shared.pojo.ICLikePopup
import com.zalrito.shared.pojo.ICLikeResponse
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.translations.domain.repositories.TranslationsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

/**
 * membersRepository and loadMoreMembersUseCase are internal; every other dependency is private to
 * this class.
 */
class MemberViewModel internal constructor(
    private val swapIgnoreUseCase: SwapIgnoreUseCase,
    private val swapFavoriteUseCase: SwapFavoriteUseCase,
    private val saveLikeUseCase: SaveLikeUseCase,
    private val saveSuperlikeUseCase: SaveSuperlikeUseCase,
    private val saveDislikeUseCase: SaveDislikeUseCase,
    private val removeLikeUseCase: RemoveLikeUseCase,
    private val matchesRepository: MatchesRepository,
    private val dailyPicksRepository: DailyPicksRepository,
    internal val membersRepository: MembersRepository,
    private val immediateLikeAvailableUseCase: ImmediateLikeAvailableUseCase,
    internal val loadMoreMembersUseCase: LoadMoreMembersUseCase,
    private val dateAtEightPairsRepository: DateAtEightPairsRepository,
    private val translationsRepository: TranslationsRepository,
    private val matchesViewModel: MatchesViewModel,
    private val navigationManager: NavigationManager
): ViewModel(), KoinComponent {

    /**
     * Each action posts loading first, then sets success or error with value. Setting value is
     * allowed inside viewModelScope because its coroutines run on the main dispatcher.
     */
    private val _result = MutableLiveData<Event<ICServiceResponse>>()
    val result: MutableLiveData<Event<ICServiceResponse>> = _result

    /**
     * Set to true when there is nothing left to show: after a successful ignore, when the current
     * member is not in its list, when the list is empty, or when no new date remains. No method
     * here sets it back to false.
     */
    private var _shouldBeClosed = MutableLiveData<Boolean>()
    val shouldBeClosed: MutableLiveData<Boolean> = _shouldBeClosed

    /**
     * Read once, when the view model is built.
     */
    val userProfileTranslation = translationsRepository.userProfileTranslation()

    /**
     * Starts as null. Only checkNextProfile, acceptDate and rejectDate post to it, and they always
     * post a non-null member.
     */
    val nextProfile = MutableLiveData<ICMember?>(null)

    /**
     * A null trigger is sent as an empty string. On success the screen is flagged to close before
     * the response is published.
     */
    fun swapIgnore(userId: String, trigger: String?) {
        viewModelScope.launch {
            _result.postValue(Event.loading())
            when (val result = swapIgnoreUseCase.invoke(userId, trigger.orEmpty())) {
                is Result.Success -> {
                    _shouldBeClosed.value = true
                    _result.value = Event.success(result.data)
                }
                is Result.Error -> _result.value = Event.error(Error(result.exception), null)
            }
        }
    }

    /**
     * Unlike swapIgnore, a successful swap leaves the screen open.
     */
    fun swapFavorite(userId: String) {
        viewModelScope.launch {
            _result.postValue(Event.loading())
            when (val result = swapFavoriteUseCase.invoke(userId)) {
                is Result.Success -> _result.value = Event.success(result.data)
                is Result.Error -> _result.value = Event.error(Error(result.exception), null)
            }
        }
    }

    /**
     * Each call builds a new LiveData whose block runs on the IO dispatcher once it is observed.
     * The caller must observe the returned value to get the outcome.
     */
    fun likeUser(
        userId: String,
        source: LikeSource,
        origin: LikeSource?,
        popup: Boolean,
        conversion: String?,
        likesEventPayload: String?
    ): LiveData<ICLikeResponse?>  = liveData(Dispatchers.IO) {
        try {
            // Daily picks origin overrides the given source. For example, origin DailyPicks with
            // any source gives DailyPicks, and origin null gives source unchanged.
            val definedSource = if (origin == LikeSource.DailyPicks) LikeSource.DailyPicks else source

            // The popup flag is sent as 1 when true and null when false.
            val result = saveLikeUseCase.invoke(
                userId,
                definedSource,
                origin,
                if (popup) 1 else null,
                conversion,
                likesEventPayload
            )

            // A failed save emits a single null and skips all list updates, so no repository is
            // changed.
            if (result !is Result.Success) {
                emit(null)
                return@liveData
            }

            // REMOVE USER
            if (origin == LikeSource.DailyPicks) {
                // The true argument records a like here, where skipUser passes false.
                dailyPicksRepository.interactWithUser(userId, true)
                matchesRepository.removeUserAfterDailyPicksLikeOrSkip(userId)
                membersRepository.removeUserAfterLikeOrSkip(userId)
            } else {
                // The liked user is removed only while matchesRepository.currentMember is set; with
                // none set, the lists are left as they are. A userId that isn't numeric makes
                // toInt() throw, and the catch then emits null even though the like was already
                // saved.
                matchesRepository.currentMember?.let {
                    if (it.id == userId.toInt()) {
                        // When the liked user is the one the matches screen is showing,
                        // matchesViewModel handles the update. Any other user is removed from
                        // matches by id.
                        matchesViewModel.likeUser(true)
                    } else {
                        matchesRepository.removeUserAfterDailyPicksLikeOrSkip(userId)
                    }
                    membersRepository.removeUserAfterLikeOrSkip(userId)
                }
            }

            // Null first, then the actual response
            emit(null)
            emit(result.data)
        } catch (err: Exception) {
            // Any exception, including one thrown by a repository update after the like was saved,
            // ends the LiveData with a single null.
            emit(null)
        }
    }

    /**
     * Same flow as likeUser, with two differences: only a daily picks origin removes the user from
     * the lists, and success emits the response once, with no null before it.
     */
    fun superlikeUser(
        userId: String,
        source: LikeSource,
        origin: LikeSource?,
        popup: Boolean,
        conversion: String?,
        likesEventPayload: String?
    ): LiveData<ICLikeResponse?>  = liveData(Dispatchers.IO) {
        try {
            val definedSource = if (origin == LikeSource.DailyPicks) LikeSource.DailyPicks else source
            val result = saveSuperlikeUseCase.invoke(
                userId,
                definedSource,
                origin,
                if (popup) 1 else null,
                conversion,
                likesEventPayload
            )

            if (result !is Result.Success) {
                emit(null)
                return@liveData
            }

            // REMOVE USER
            if (origin == LikeSource.DailyPicks) {
                dailyPicksRepository.interactWithUser(userId, true)
                matchesRepository.removeUserAfterDailyPicksLikeOrSkip(userId)
                membersRepository.removeUserAfterLikeOrSkip(userId)
            }

            emit(result.data)
        } catch (err: Exception) {
            emit(null)
        }
    }

    /**
     * Skips carry no popup flag, so that argument to the use case is always null.
     */
    fun skipUser(
        userId: String,
        source: LikeSource,
        origin: LikeSource?,
        conversion: String?,
        likesEventPayload: String?
    ): LiveData<ICLikeResponse?> = liveData(Dispatchers.IO) {
        try {
            val definedSource = if (origin == LikeSource.DailyPicks) LikeSource.DailyPicks else source

            val result = saveDislikeUseCase.invoke(
                userId,
                definedSource,
                origin,
                null,
                conversion,
                likesEventPayload
            )

            if (result !is Result.Success) {
                emit(null)
                return@liveData
            }

            // REMOVE USER
            if (origin == LikeSource.DailyPicks) {
                // The false argument records a skip rather than a like.
                dailyPicksRepository.interactWithUser(userId, false)
                matchesRepository.removeUserAfterDailyPicksLikeOrSkip(userId)
                membersRepository.removeUserAfterLikeOrSkip(userId)
            }

            emit(result.data)
        } catch (err: Exception) {
            emit(null)
        }
    }

    /**
     * Does nothing when type is null or the repository has no list for it.
     */
    fun checkNextProfile(currentMember: ICMember?, like: Boolean, type: String?) {
        type?.let {
            val tempMembersList = membersRepository.membersOf(type)

            // TEMP USER
            tempMembersList?.let {
                val index = it.indexOfFirst { member ->
                    member.id == currentMember?.id
                }

                // The current member is not in the cached list, so there is no position to
                // continue from and the screen closes.
                if (index < 0) {
                    // SHOULD CLOSE
                    shouldBeClosed.postValue(true)
                    return@let
                }

                val user = it.get(index)

                // The list is read again after this update, so members and cursor reflect its
                // effect.
                membersRepository.updateUserAfterLikeOrSkip(user)

                val members = membersRepository.membersOf(type) ?: emptyList()
                val cursor = membersRepository.nextCursorOf(type)

                // The first remaining entry becomes the next profile. An empty list closes the
                // screen.
                val nextProfileMember = members.firstOrNull()
                if (nextProfileMember == null) {
                    // SHOULD CLOSE
                    shouldBeClosed.postValue(true)
                    return@let
                }

                // NEXT PROFILE
                nextProfile.postValue(nextProfileMember.toICMember())

                // CHECK MORE
                if (members.size < 5 && !cursor.isNullOrBlank()) {
                    // For example, 4 members left with a non-blank cursor triggers a load. With 5
                    // members, or a null or blank cursor, nothing is loaded.
                    checkLoadMoreMembers(type)
                }
            }
        }
    }

    /**
     * Loads the next page of a list type and hands the page to membersRepository.
     */
    fun checkLoadMoreMembers(type: String) {
        viewModelScope.launch {
            val membersListType = MembersList.fromSource(type)
            // The cursor is read before resetCursorOf runs, so the request still carries the
            // current value.
            val cursor = membersRepository.nextCursorOf(type)

            // RESET CURSOR
            membersRepository.resetCursorOf(type)

            // A failure puts the cursor back (an empty page carrying it), so the list can still load
            // more, and posts the error.
            when (val result = loadMoreMembersUseCase.invoke(membersListType, cursor)) {
                is Result.Success -> membersRepository.checkMoreMembersResult(result.data)
                is Result.Error -> {
                    membersRepository.checkMoreMembersResult(MembersPage(membersListType, listOf(), cursor))
                    // Only the error is posted to result; a successful page goes to the repository
                    // alone.
                    _result.value = Event.error(Error(result.exception), null)
                }
            }
        }
    }

    /**
     * The use case result is not shown to observers until the end. Null is emitted on failure or
     * exception, otherwise the response.
     */
    fun removeLike(memberId: String, source: LikeSource): LiveData<ICLikeResponse?> = liveData(Dispatchers.IO) {
        try {
            val result = removeLikeUseCase.invoke(memberId, source)
            // Runs right after the use case returns, whatever its result, so the matches
            // repository drops the like even when null is emitted.
            matchesRepository.removeLike(memberId)

            if (result !is Result.Success) {
                emit(null)
                return@liveData
            }

            emit(result.data)
        } catch (err: Exception) {
            emit(null)
        }
    }

    /**
     * A null popup or null restrictions count as not restricted. For example, isLikeAvailable
     * false gives true, and a null popup gives false.
     */
    fun isLikeRestricted(likePopup: ICLikePopup?): Boolean = !(likePopup?.restrictions?.isLikeAvailable ?: true)

    fun immediateLikeAvailable(likePopup: ICLikePopup?): Boolean {
        // Both must hold. A null popup counts as available, so the result then depends only on the
        // use case.
        return (immediateLikeAvailableUseCase.invoke() && (likePopup?.restrictions?.isLikeAvailable ?: true))
    }

    /**
     * Accepts a date, then opens the proposal screen or moves to the next new date.
     */
    fun acceptDate(uuid: String) {
        viewModelScope.launch {
            val result = dateAtEightPairsRepository.acceptDate(uuid)

            if (result) {
                val nextDate = dateAtEightPairsRepository.firstNewDate()
                // The third argument is true when no new date remains. For example, accepting the
                // last pending date passes true.
                navigationManager.navigate(NavigationIntent.OpenDateAtEightProposal(uuid, false, nextDate == null))

                // When more dates remain, the next one is also posted as the profile behind the
                // proposal screen.
                nextDate?.let {
                    nextProfile.postValue(it.toICMember())
                }
            } else {
                // A failed accept does not navigate. The screen moves to the next new date, or
                // closes when there is none.
                val nextDate = dateAtEightPairsRepository.firstNewDate()

                if (nextDate == null) {
                    shouldBeClosed.postValue(true)
                } else {
                    nextProfile.postValue(nextDate.toICMember())
                }
            }
        }
    }

    fun rejectDate(uuid: String) {
        viewModelScope.launch {
            // The reject result is not checked; the next date is chosen either way.
            dateAtEightPairsRepository.rejectDate(uuid)

            val nextDate = dateAtEightPairsRepository.firstNewDate()

            if (nextDate == null) {
                shouldBeClosed.postValue(true)
            } else {
                nextProfile.postValue(nextDate.toICMember())
            }
        }
    }

}
