package com.zalrito.components.matcherMode.repository

import androidx.lifecycle.MutableLiveData
import com.zalrito.shared.models.matcher.Member
import com.zalrito.shared.pojo.ICMatchAlert
import com.zalrito.shared.pojo.ICMemberResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * An in-memory cache of the matcher user list, including user status and other relevant data
 *
 */
class MatchesRepository {

    /**
     * A mutex object to control access to critical regions
     */
    private val mutex = Mutex()
    /**
     * Kept in step with userIds. updatableList wraps this same instance, so edits made through
     * either one are shared.
     */
    private val usersList = mutableListOf<Member>()
    /**
     * Ids of every member added since the last clear. Removals leave ids here, so a removed member
     * is not added again by later calls.
     */
    private val userIds = mutableSetOf<Int>()
    val updatableList = MutableLiveData(usersList)
    val matchRecommendationRefreshToggle = MutableLiveData(false)
    private var currentUser: Member? = null
    private var cacheSkippedMember: Member? = null
    private var cacheSkippedFullMember: ICMemberResponse? = null

    /**
     * Method allows adding a list of users to a repository
     */
    suspend fun setUsersList(
        newListOfUsers: List<Member>,
        deleteCache: Boolean
    ) {
        mutex.withLock {
            if (!deleteCache) {
                // Without deleteCache the list is kept, unless it holds a member with id 0, which
                // forces a full reset.
                if (usersList.any { it.id == 0 }) {
                    usersList.clear()
                    userIds.clear()
                }
            } else {
                usersList.clear()
                userIds.clear()
            }
            currentUser = null
            // Add users from the new list who do not yet exist
            newListOfUsers.filter { !userIds.contains(it.id) }.also {
                userIds.addAll(it.map { filteredMember -> filteredMember.id })
                usersList.addAll(it)

                updatableList.postValue(usersList)
                if (usersList.isNotEmpty()) {
                    currentUser = usersList.first()
                } else {
                    // Every incoming member was already known. Member(0) marks that case instead
                    // of leaving currentUser null.
                    if (newListOfUsers.isNotEmpty()) {
                        currentUser = Member(0)
                    }
                }
            }
        }
    }

    /**
     * Updates the current user after the swipe has occurred
     */
    suspend fun removeUserAfterLikeOrSkip(userToRemove: Member) {
        mutex.withLock {
            // Cached even when the member is not in the list.
            cacheSkippedMember = userToRemove
            updatableList.value?.also { myList ->
                if (myList.contains(userToRemove)) {
                    myList.remove(userToRemove).also {
                        currentUser = if (myList.size > 0) {
                            myList.firstOrNull()
                        } else {
                            null
                        }
                        updatableList.postValue(myList)
                    }
                }
            }
        }
    }

    val cachedMember: Member?
        get() = cacheSkippedMember
    val currentMember: Member?
        get() = currentUser

    fun setCacheSkippedFullMember(icMemberResponse: ICMemberResponse) {
        cacheSkippedFullMember = icMemberResponse
    }

    fun getCacheSkippedFullMember(): ICMemberResponse? {
        return cacheSkippedFullMember
    }

    suspend fun removeLike(memberId: String) {
        mutex.withLock {
            // memberId.toInt() throws NumberFormatException for a non-numeric id. The list is not
            // posted, so observers see this change only on the next post.
            val index = usersList.indexOfFirst { it.id == memberId.toInt() }
            if (index >= 0) {
                val modifiedItem =
                    usersList[index].copy(isLiked = false, isMatch = false)

                usersList[index] = modifiedItem
            }
        }
    }
    suspend fun likeMemberWithoutRemovalFromHome(memberIdToLike: Int) {
        mutex.withLock {
            val index = usersList.indexOfFirst { it.id == memberIdToLike }
            if (index >= 0) {
                // The member is updated in place and stays in the list; nothing is posted.
                usersList[index].isLiked = true
            }
        }
    }

    fun updateCurrentMember(member: Member?) {
        currentUser = member
    }

    /**
     * Processes match alerts
     */
    fun processMatch(alert: ICMatchAlert) {
        val index = usersList.indexOfFirst { it.id == alert.id.toInt() }

        if (index >= 0) {
            val modifiedItem =
                usersList[index].copy(isMatch = true)

            usersList[index] = modifiedItem
        }
    }

    suspend fun removeUserAfterDailyPicksLikeOrSkip(userId: String) {
        mutex.withLock {
            // Get the current list from the LiveData
            updatableList.value?.also { myList ->

                // Find the user with the specified userId
                val userToRemove = myList.firstOrNull { it.id.toString() == userId }

                // If the user is found, attempt to remove them
                if (userToRemove != null) {
                    updatableList.value?.also { list ->

                        // If the list still contains the user, remove it and process further
                        if (list.contains(userToRemove)) {
                            list.remove(userToRemove).also {
                                // Update the currentUser to the next available one, or null if none are left
                                currentUser = if (list.isNotEmpty()) {
                                    list.firstOrNull()
                                } else {
                                    null
                                }

                                // Update the LiveData with the modified list
                                updatableList.postValue(list)
                                // Unlike removeUserAfterLikeOrSkip, this signals a recommendation
                                // refresh and leaves cachedMember untouched.
                                matchRecommendationRefreshToggle.postValue(true)
                            }
                        }
                    }
                }
            }
        }
    }
}
