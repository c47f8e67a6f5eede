/*
 * Drives a matcher screen that shows one recommended member at a time. Recommendation lists are
 * fetched with the current search params plus the stored location and handed to MatchesRepository;
 * its current member is shown at once from basic data and then replaced by the full profile. Like,
 * super like and skip each remove the member from both repositories, load the next member, top up
 * the list when it holds exactly 3 entries, and then send the decision to the server. The
 * hasLoadedCachedUser flag decides whether those actions target the repository's cached member or
 * its current one. Every LiveData update uses postValue, so these methods may run off the main
 * thread.
 */
package com.zalrito.components.matcherMode

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.dailypicks.DailyPicksRepository
import com.zalrito.components.filters.FiltersManager
import com.zalrito.components.filters.usecases.UpdateFiltersUseCase
import com.zalrito.components.home.members.MembersRepository
import com.zalrito.components.likes.domain.usecases.SaveDislikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveLikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveSuperlikeUseCase
import com.zalrito.components.matcherMode.repository.MatchesRepository
import com.zalrito.components.matcherMode.usecases.ImmediateLikeAvailableUseCase
import com.zalrito.components.matcherMode.usecases.MatchRecommendationsScreenUseCase
import com.zalrito.components.matcherMode.usecases.MatchRecommendationsUseCase
import com.zalrito.components.matcherMode.usecases.ProfileUseCase
import com.zalrito.components.member.domain.usecases.SwapFavoriteUseCase
import com.zalrito.components.member.domain.usecases.SwapIgnoreUseCase
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.models.matcher.RecommendationsScreenData
import com.zalrito.shared.models.matcher.convertToICMemberResponse
import com.zalrito.shared.models.translations.UserProfileTranslation
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.launch

/**
 * The internal constructor means instances can only be built inside this module.
 */
class MatchesViewModel internal constructor(
    private val matchesRepository: MatchesRepository,
    private val profileUseCase: ProfileUseCase,
    private val likeUseCase: SaveLikeUseCase,
    private val superLikeUseCase: SaveSuperlikeUseCase,
    private val disLikeUserCase: SaveDislikeUseCase,
    private val toggleIgnoreUseCase: SwapIgnoreUseCase,
    private val toggleFavoriteUseCase: SwapFavoriteUseCase,
    private val matchRecommendationsUseCase: MatchRecommendationsUseCase,
    private val matchRecommendationsScreenUseCase: MatchRecommendationsScreenUseCase,
    private val updateFiltersUseCase: UpdateFiltersUseCase,
    private val immediateLikeAvailableUseCase: ImmediateLikeAvailableUseCase,
    private val translationsRepository: TranslationsRepository,
    private val filtersManager: FiltersManager,

    private val dailyPicksRepository: DailyPicksRepository,

    private val restrictionsRepository: RestrictionsRepository,
    private val membersRepository: MembersRepository
) : ViewModel() {

    companion object {
        /**
         * Used as the log tag for every error message this class logs.
         */
        const val TAG = "NewMatchesViewModel"
    }
    /**
     * Filled only by loadMatchScreen when the screen request succeeds.
     */
    val recommendationsScreen: MutableLiveData<RecommendationsScreenData> = MutableLiveData()
    val currentUserLiveData: MutableLiveData<ICMemberResponse> = MutableLiveData()
    /**
     * Posted just before the next member's basic data, so observers know whether to animate and
     * which animation to use.
     */
    val animateNextMember: MutableLiveData<Pair<Boolean, AnimationTypes>> = MutableLiveData()
    /**
     * Set only by skipUser, to whether the member being skipped had isLike set.
     */
    val showUndoToolTip: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Starts false and is set only after an ignore toggle succeeds.
     */
    val isBlocked: MutableLiveData<Boolean> = MutableLiveData(false)
    val isFavorite: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * True whenever there is no member to show: no current member, a member with id 0, or an empty
     * recommendation list.
     */
    val isPlaceholder: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Within this class only true is posted here: on a failed recommendation fetch, a failed
     * profile load or a failed toggle.
     */
    val isError: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * This is the FiltersManager's own LiveData object, so observers here and there see the same
     * updates.
     */
    val isSearching: MutableLiveData<Boolean> = filtersManager.isSearching

    // Whether we are presenting cached full member & no API call is needed
    private var hasLoadedCachedUser = false

    /**
     * Read once when the view model is built.
     */
    val userProfileTranslation: UserProfileTranslation = translationsRepository.userProfileTranslation()

    /**
     * The repository's toggle LiveData itself; reloadCurrentMember posts false to it after
     * redisplaying the member.
     */
    val refreshMatcherAfterDailyPicks = matchesRepository.matchRecommendationRefreshToggle

    /**
     * Falls back to an empty map when the search params are not a HashMap, so the request always
     * carries force=true.
     */
    fun loadInitialData() {
        val filters: HashMap<String, String> =
            filtersManager.emitSearchParams() as? HashMap<String, String> ?: hashMapOf()
        // Because of this key the params are never empty, so matchRecommendations treats this load
        // as filtered and, with no init=1, animates in the first member with START.
        filters["force"] = "true"
        viewModelScope.launch {
            matchRecommendations(filters,true)
        }
    }

    /**
     * Redisplays the repository's current member from its basic data only, without a profile
     * request, and shows the placeholder when there is none.
     */
    fun reloadCurrentMember()
    {
        val currentMember = matchesRepository.currentMember
        if (currentMember != null) {
            isPlaceholder.postValue(false)
            currentUserLiveData.postValue(currentMember.convertToICMemberResponse())
        } else {
            isPlaceholder.postValue(true)
        }

        refreshMatcherAfterDailyPicks.postValue(false)
    }

    /**
     * Shows the current member at once as partial data, then requests the screen data separately;
     * a failed screen request is only logged and leaves recommendationsScreen unchanged.
     */
    suspend fun loadMatchScreen()
    {
        val currentMember = matchesRepository.currentMember
        if (currentMember != null) {
            isPlaceholder.postValue(false)
            val currentMemberResponse = currentMember.convertToICMemberResponse()
            // Mark as partial data until the full profile is loaded
            currentMemberResponse.isFullData = false
            currentUserLiveData.postValue(currentMemberResponse)
        } else {
            isPlaceholder.postValue(true)
        }

        when (val result = matchRecommendationsScreenUseCase.invoke()) {
            is Result.Success -> {
                recommendationsScreen.postValue(result.data.data)
            }
            is Result.Error -> {
                result.exception.message?.let { message ->
                    Log.d(TAG, message)
                }
            }
        }
    }

    /**
     * When the search params are empty or not a HashMap, no request is made at all.
     */
    suspend fun reloadRecommendationsIfRequired()
    {
        val filters: HashMap<String, String> =
            filtersManager.emitSearchParams() as? HashMap<String, String> ?: hashMapOf()
        if(filters.isNotEmpty()){
            matchRecommendations(filters,true)
        }
    }

    /**
     * Fetches a new recommendation list, stores it in MatchesRepository and optionally shows its
     * first member; needsRefresh is cleared on every outcome.
     */
    suspend fun matchRecommendations(params: HashMap<String,String>, animateMember: Boolean)
    {

        // Measured before lat and lng are added, so the location keys never make an empty filter
        // map count as used.
        val areFiltersUsed = params.isNotEmpty()

        // Coordinates are stored as the raw bits of a Double and 0 means unset; both must be
        // nonzero, and a longitude of exactly 0.0 also has bits 0, so it is treated as unset.
        if(ICDataStorage.getInstance().getLastLongitude() != 0.toLong() &&
                ICDataStorage.getInstance().getLastLatitude() != 0.toLong()){

            params["lng"] = java.lang.Double.longBitsToDouble(ICDataStorage.getInstance().getLastLongitude()).toString()

            params["lat"] = java.lang.Double.longBitsToDouble(ICDataStorage.getInstance().getLastLatitude()).toString()
        }

        when (val result = matchRecommendationsUseCase.invoke(params)) {
            is Result.Success -> {

                // An empty list clears the repository's list and shows the placeholder; any
                // non-success result only raises isError and leaves the list untouched.
                val usersList = result.data.data.users

                if(usersList.isEmpty()){
                    isPlaceholder.postValue(true)
                    matchesRepository.setUsersList(emptyList(),areFiltersUsed)
                    filtersManager.needsRefresh.postValue(false)
                }
                else {
                    isPlaceholder.postValue(false)
                    matchesRepository.setUsersList(usersList,areFiltersUsed)

                    // Example: loadInitialData sends force=true with animateMember true, so the
                    // first member loads with START; the low-list top-up after an action passes
                    // false, so the member already shown is kept.
                    if ((params["init"] != "1") && animateMember)
                        loadUserData(false, true, AnimationTypes.START)

                    filtersManager.needsRefresh.postValue(false)
                }
            }
            else -> {
                isError.postValue(true)
                filtersManager.needsRefresh.postValue(false)
            }
        }
    }

    /**
     * Shows the next member: either the cached skipped member, or the repository's current member
     * followed by its full profile.
     */
    suspend fun loadUserData(isCacheSkippedMember: Boolean, animateMember:Boolean, animateType: AnimationTypes)
    {
        // Check if need to load the cached (skipped) member and exit
        if (isCacheSkippedMember) {
            // From here on like, super like and skip act on the cached member until a full profile
            // load succeeds; no request is made and the viewed counter is not touched.
            hasLoadedCachedUser = true
            currentUserLiveData.postValue(matchesRepository.getCacheSkippedFullMember())
            return
        }

        val currentMember = matchesRepository.currentMember
        val profilesViewedNumber = ICDataStorage.getInstance().profilesViewed
        // A count of 0 is sent as an empty string, for example 0 gives "" and 5 gives "5".
        val profilesViewed: String? = if(profilesViewedNumber == 0) null else profilesViewedNumber.toString()

        when {
            // With no current member a fresh list is requested; when users come back and init is
            // not 1, matchRecommendations calls back into this method with START.
            currentMember == null -> {
                // Reload recommendations with the current filters
                val filters: HashMap<String, String> =
                    filtersManager.emitSearchParams() as? HashMap<String, String> ?: hashMapOf()
                matchRecommendations(filters,true)
            }
            // An id of 0 is treated as no real member, so only the placeholder is shown.
            currentMember.id == 0 -> {
                isPlaceholder.postValue(true)
            }
            else -> {
                // Basic data is posted first so the card can animate in at once; the full profile
                // replaces it when the request succeeds.
                animateNextMember.postValue(Pair(animateMember, animateType))
                currentUserLiveData.postValue(currentMember.convertToICMemberResponse())
                when (val result = profileUseCase.invoke(currentMember.id.toString(),"full-profile-match",0, profilesViewed.orEmpty())) {
                    is Result.Success -> {
                        // Only a successful full profile switches actions back to the current
                        // member.
                        hasLoadedCachedUser = false
                        result.data.isFullData = true
                        currentUserLiveData.postValue(result.data)
                    }
                    is Result.Error -> {
                        result.exception.message?.let { message ->
                            Log.d(TAG, message)
                        }
                        // On failure the partial data stays displayed with isFullData as set by
                        // the converter.
                        isError.postValue(true)
                    }
                }
                // The counter grows after every profile request, whether it succeeded or failed.
                ICDataStorage.getInstance().profilesViewed = profilesViewedNumber + 1
            }
        }
    }    

    /**
     * Local state changes first and the server call comes last, so the next member appears without
     * waiting for the like request.
     */
    suspend fun likeUser(animationOnly: Boolean) {
        // Determine which member to update (current or cached if previously skipped)
        val userToUpdate = if (hasLoadedCachedUser) matchesRepository.cachedMember else matchesRepository.currentMember
        // Exit if there's no member to update
        userToUpdate ?: return
        // Uses the member's id as a string key for the daily picks lookup.
        dailyPicksRepository.markAsLikedIfPresent(userToUpdate.id.toString())
        // Remove user from list after Like and load new user data
        matchesRepository.removeUserAfterLikeOrSkip(userToUpdate)

        membersRepository.removeUserAfterLikeOrSkip(userToUpdate.id.toString())

        loadUserData(false, true, AnimationTypes.LIKE)

        // Fetch more recommendations when the list is running low
        if ((matchesRepository.updatableList.value != null) && (matchesRepository.updatableList.value!!.size == 3)) {
            // Top-up requests pass animateMember false so the member just loaded by loadUserData
            // is not replaced.
            val filters: HashMap<String, String> =
                filtersManager.emitSearchParams() as? HashMap<String, String> ?: hashMapOf()
            matchRecommendations(filters, false)
        }

        // With animationOnly the member is still removed locally and the next one shown; only the
        // like request is skipped.
        if(animationOnly) return

        when (val result = likeUseCase.invoke(
            userToUpdate.id.toString(), source = LikeSource.Matches, origin = null,
            popup = null, conversion = null,
            likesEventPayload = userToUpdate.likesEventPayload
        )) {
            is Result.Success -> {
                // No action required
            }
            is Result.Error -> {
                // The member has already been removed locally and is not restored when the like
                // fails.
                result.exception.message?.let { message ->
                    Log.d(TAG, message)
                }
            }
        }
    }

    /**
     * Follows the same order as likeUser; only the request differs, and monetisation is refreshed
     * only when it succeeds.
     */
    suspend fun superLikeUser(animationOnly: Boolean)
    {
        // Determine which member to update (current or cached if previously skipped)
        val userToUpdate = if(hasLoadedCachedUser) matchesRepository.cachedMember else matchesRepository.currentMember

        // Exit if there's no member to update
        if(userToUpdate == null) return

        // Marked as liked in daily picks before removal, the same as a normal like.
        dailyPicksRepository.markAsLikedIfPresent(userToUpdate.id.toString())

        // Remove user from list after Like and load new user data
        matchesRepository.removeUserAfterLikeOrSkip(userToUpdate)

        membersRepository.removeUserAfterLikeOrSkip(userToUpdate.id.toString())

        // Uses the SUPER_LIKE animation for the next member.
        loadUserData(false,true, AnimationTypes.SUPER_LIKE)

        // Fetch more recommendations when the list is running low
        if((matchesRepository.updatableList.value != null) && (matchesRepository.updatableList.value!!.size == 3)) {
            val filters: HashMap<String, String> =
                filtersManager.emitSearchParams() as? HashMap<String, String> ?: hashMapOf()
            matchRecommendations(filters,false)
        }

        // Skips only the server request; the member is already gone locally.
        if(animationOnly) return

        when (val result = superLikeUseCase.invoke(
            userToUpdate.id.toString(), source = LikeSource.Matches, origin = null,
            popup = null, conversion = null,
            likesEventPayload = userToUpdate.likesEventPayload
        )) {
            is Result.Success -> {
                // Refresh monetisation
                restrictionsRepository.requestRefreshMonetisation()
            }
            is Result.Error -> {
                // A failed super like does not refresh monetisation and does not restore the
                // member.
                result.exception.message?.let { message ->
                    Log.d(TAG, message)
                }
            }
        }
    }

    /**
     * Unlike the like actions there is no animationOnly flag, so a dislike request is always sent.
     */
    suspend fun skipUser(){
        // Check user is an actual liked member
        val isCurrentMemberLiked = currentUserLiveData.value?.isLike == true
        // Determine which member to update (current or cached if previously skipped)
        val userToUpdate = if(hasLoadedCachedUser) matchesRepository.cachedMember else matchesRepository.currentMember
        // Exit if there's no member to update
        if(userToUpdate == null) return

        // The displayed member is cached below before it is removed, so loadUserData with
        // isCacheSkippedMember true can bring it back.
        dailyPicksRepository.markAsSkippedIfPresent(userToUpdate.id.toString())

        // Cache the last skipped full member (if any)
        currentUserLiveData.value?.let { matchesRepository.setCacheSkippedFullMember(it) }
        // Remove user from list after Skip and load new user data
        matchesRepository.removeUserAfterLikeOrSkip(userToUpdate)

        // Removed from the members repository by id, as in the like actions.
        membersRepository.removeUserAfterLikeOrSkip(userToUpdate.id.toString())

        // Show Undo tooltip only if previous member was liked
        showUndoToolTip.postValue(isCurrentMemberLiked)
        // Load the next member with the skip animation
        loadUserData(false,true, AnimationTypes.SKIP)

        // Fetch more recommendations when the list is running low
        if((matchesRepository.updatableList.value != null) && (matchesRepository.updatableList.value!!.size == 3)) {
            val filters: HashMap<String, String> =
                filtersManager.emitSearchParams() as? HashMap<String, String> ?: hashMapOf()
            matchRecommendations(filters,false)
        }

        // Sent after the next member is already shown; a failure is only logged.
        when (val result = disLikeUserCase.invoke(
            userToUpdate.id.toString(), source = LikeSource.Matches, origin = null,
            popup = null, conversion = null,
            likesEventPayload = userToUpdate.likesEventPayload
        )) {
            is Result.Success -> {
                // No action required
            }
            is Result.Error -> {
                result.exception.message?.let { message ->
                    Log.d(TAG, message)
                }
            }
        }
    }

    /**
     * The new ignore state is not read from the response; it is the displayed member's current
     * flag inverted, with null counted as not ignored.
     */
    suspend fun toggleIgnore(userId: String, trigger: String?) {
        when (val result = toggleIgnoreUseCase.invoke(userId, trigger.orEmpty())) {
            is Result.Success -> {
                val ignoreSuccessResult = !(currentUserLiveData.value?.isIgnore ?: false)
                // The displayed object is changed in place and not reposted, so observers of
                // currentUserLiveData are not notified; isBlocked carries the new state.
                currentUserLiveData.value?.setIsIgnore(ignoreSuccessResult)
                isBlocked.postValue(ignoreSuccessResult)
                Event.success(result.data)
            }
            is Result.Error -> {
                // A null trigger was sent as an empty string; on failure the member's flag is left
                // unchanged.
                Event.error(
                    Error(result.exception), null
                )
                result.exception.message?.let { message ->
                    Log.d(TAG, message)
                }
                isError.postValue(true)
            }
        }
    }

    /**
     * Works like toggleIgnore: the new favorite state is the displayed member's flag inverted,
     * with null counted as false.
     */
    suspend fun toggleFavorite(userId: String) {
        when (val result = toggleFavoriteUseCase.invoke(userId)) {
            is Result.Success -> {
                val favoriteSuccessResult = !(currentUserLiveData.value?.isFavorite ?: false)
                currentUserLiveData.value?.setIsFavorite(favoriteSuccessResult)
                // Observers learn of the change through isFavorite, since currentUserLiveData is
                // not reposted.
                isFavorite.postValue(favoriteSuccessResult)
                Event.success(result.data)
            }
            is Result.Error -> {
                Event.error(
                    Error(result.exception), null
                )
                result.exception.message?.let { message ->
                    Log.d(TAG, message)
                }
                isError.postValue(true)
            }
        }
    }

    /**
     * Any missing level in the chain counts as like allowed, so it is only restricted when
     * isLikeAvailable is false.
     */
    fun isLikeRestricted(): Boolean{
        val isAllowedToLike = currentUserLiveData.value?.user
            ?.likePopup?.restrictions?.isLikeAvailable ?: true
        return !isAllowedToLike
    }

    /**
     * With no session, messaging is treated as not restricted.
     */
    fun isMessageRestricted(): Boolean{
        ICSessionStorage.getInstance().session?.let { session ->
            return !session.allowedToMessage()
        }
        return false
    }

    /**
     * Null when there is no session.
     */
    fun messagePaywallAction(): String? = ICSessionStorage.getInstance().session?.monetizeMessageAction()

    /**
     * Requires the use case to allow it; with checkUserLike the displayed member's like
     * availability must also hold, where missing data counts as available.
     */
    fun immediateLikeAvailable(checkUserLike: Boolean): Boolean{
        return immediateLikeAvailableUseCase.invoke() && (if(checkUserLike){
            currentUserLiveData.value?.user?.likePopup?.restrictions?.isLikeAvailable ?: true
        } else true)
    }

    /**
     * Sends only reset=true, so the current search params and force are not included, and the
     * first member of the new list is animated in.
     */
    suspend fun resetFilters()
    {
        val filters: HashMap<String, String> = hashMapOf("reset" to "true")
        matchRecommendations(filters,true)
    }

    /**
     * Picks the member the same way the actions do, so the payload matches the member a like or
     * skip would target.
     */
    fun currentMemberLikesEventPayload(): String? {
        // Determine which member to get payload from (current or cached if previously skipped)
        val userToUpdate = if (hasLoadedCachedUser) matchesRepository.cachedMember else matchesRepository.currentMember
        return userToUpdate?.likesEventPayload
    }
}
