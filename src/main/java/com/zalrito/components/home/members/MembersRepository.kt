/*
 * Keeps three lists of member users (new, online, nearby), each with a cursor for loading its next
 * page, and publishes to a LiveData the first user of each non-empty list for the home screen.
 * updateMembers replaces all three lists from one load and drops a user from a later list when an
 * earlier list already has them. checkMoreMembersResult appends a further page, filtered against
 * the ids placed so far. The removal paths filter one user id out of all three lists and
 * republish. Those four methods run under one Mutex; the lookups and reset by type string do not
 * take it.
 */
package com.zalrito.components.home.members

import androidx.lifecycle.MutableLiveData
import com.zalrito.shared.models.member.MemberUser
import com.zalrito.shared.models.member.MembersList
import com.zalrito.shared.models.member.MembersPage
import com.zalrito.shared.pojo.ICMatchAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MembersRepository {

    // for each list - cursor where to load next results
    private var nextNewCursor: String? = null
    private var nextOnlineCursor: String? = null
    private var nextNearbyCursor: String? = null
    // coroutine mutex to protect "critical sections"
    // when concurrent access to the same memory happens
    private val mutex = Mutex()
    /**
     * Ids placed by updateMembers or appended by checkMoreMembersResult; removals leave ids here,
     * so a removed user is not re-added by a later page until updateMembers rebuilds the set.
     */
    private var allIds = setOf<String>()

    /**
     * Each change assigns a new list instead of mutating one, so a list a caller already holds is
     * not changed underneath it.
     */
    var membersNew = listOf<MemberUser>()
    var membersOnline = listOf<MemberUser>()
    var membersNearby = listOf<MemberUser>()

    // for home UI
    val homeUpdatableList = MutableLiveData<List<MembersPage>>()

    fun getNextNewCursor() = nextNewCursor
    fun getNextOnlineCursor() = nextOnlineCursor
    fun getNextNearbyCursor() = nextNearbyCursor

    /**
     * Only the first page of each list type in data is used; a type with no page gives an empty
     * list and a null cursor.
     */
    suspend fun updateMembers(data: List<MembersPage>) {
        mutex.withLock{
            val homeUI = mutableListOf<MembersPage>()
            // need to make sure that users in different
            // lists are unique, for example, if it appears in
            // online list, same user can not be in nearby list
            val ids = mutableSetOf<String>()

            membersNew = data.firstOrNull { it.list == MembersList.NEW }?.users ?: listOf()
            nextNewCursor = data.firstOrNull { it.list == MembersList.NEW }?.nextCursor
            ids.addAll(membersNew.map { it.id })

            // Lists are filled in priority order, so a user in both the ONLINE and NEARBY pages
            // stays only in ONLINE.
            membersOnline = data.firstOrNull { it.list == MembersList.ONLINE }?.users?.filter {
                it.id !in ids
            } ?: listOf()
            nextOnlineCursor = data.firstOrNull { it.list == MembersList.ONLINE }?.nextCursor
            ids.addAll(membersOnline.map { it.id })

            membersNearby = data.firstOrNull { it.list == MembersList.NEARBY }?.users?.filter {
                it.id !in ids
            } ?: listOf()
            nextNearbyCursor = data.firstOrNull { it.list == MembersList.NEARBY }?.nextCursor
            ids.addAll(membersNearby.map { it.id })

            if (membersNew.isNotEmpty()) {
                homeUI.add(
                    MembersPage(MembersList.NEW, listOf(membersNew.first()), nextNewCursor)
                )
            }
            if (membersOnline.isNotEmpty()) {
                homeUI.add(
                    MembersPage(MembersList.ONLINE, listOf(membersOnline.first()), nextOnlineCursor)
                )
            }
            if (membersNearby.isNotEmpty()) {
                homeUI.add(
                    MembersPage(MembersList.NEARBY, listOf(membersNearby.first()), nextNearbyCursor)
                )
            }
            // postValue can be called from any thread and hands the value to observers on the main
            // thread later, so a quick second post may replace this one before it is seen.
            homeUpdatableList.postValue(homeUI)

            // This replaces the set rather than merging it, so ids from earlier appended pages are
            // forgotten.
            allIds = ids.toSet()
        }
    }

    /**
     * runBlocking lets non-suspending code call this, but it blocks the calling thread until the
     * mutex is free and the lists are rebuilt.
     */
    fun updateUserAfterLikeOrSkip(member: MemberUser) = runBlocking { mutex.withLock {
        val homeUI = mutableListOf<MembersPage>()

        membersNew = membersNew.filter { it.id != member.id }
        if (membersNew.isNotEmpty()) {
            homeUI.add(
                MembersPage(MembersList.NEW, listOf(membersNew.first()), nextNewCursor)
            )
        }
        membersOnline = membersOnline.filter { it.id != member.id }
        if (membersOnline.isNotEmpty()) {
            homeUI.add(
                MembersPage(MembersList.ONLINE, listOf(membersOnline.first()), nextOnlineCursor)
            )
        }
        membersNearby = membersNearby.filter { it.id != member.id }
        if (membersNearby.isNotEmpty()) {
            homeUI.add(
                MembersPage(MembersList.NEARBY, listOf(membersNearby.first()), nextNearbyCursor)
            )
        }

        homeUpdatableList.postValue(homeUI)
    } }

    /**
     * Matching is exact and lowercase: "NEW", a blank string or null all give null.
     */
    fun membersOf(type: String?) = type?.takeIf { it.isNotBlank() }.let {
        when (it) {
            "new" -> membersNew
            "online" -> membersOnline
            "nearby" -> membersNearby
            else -> null
        }
    }

    fun nextCursorOf(type: String?) = type?.takeIf { it.isNotBlank() }.let {
        when (it) {
            "new" -> nextNewCursor
            "online" -> nextOnlineCursor
            "nearby" -> nextNearbyCursor
            else -> null
        }
    }

    /**
     * Setting a cursor to null here does not touch its list, and an unknown type changes nothing.
     */
    fun resetCursorOf(type: String?) {
        type?.takeIf { it.isNotBlank() }.let {
            when (it) {
                "new" -> nextNewCursor = null
                "online" -> nextOnlineCursor = null
                "nearby" -> nextNearbyCursor = null
                else -> {}
            }
        }
    }

    /**
     * The removal runs on a new IO scope that is not kept, so this returns before the lists change
     * and the work cannot be cancelled from here.
     */
    fun processMatch(alert: ICMatchAlert) {
        // we need to remove this user from members list, no idea where he appears on members UI
        CoroutineScope(Dispatchers.IO).launch {
            removeUserAfterLikeOrSkip(alert.id)
        }
    }

    /**
     * Appends only users whose id is not in allIds, so with allIds {a, b} an ONLINE page [b, c]
     * appends just c and allIds becomes {a, b, c}.
     */
    suspend fun checkMoreMembersResult(page: MembersPage) {
        mutex.withLock{
            val ids = mutableSetOf<String>()
            when (page.list) {
                MembersList.NEW -> {
                    val filtered = page.users.filter { user ->
                        user.id !in allIds && user.id !in ids
                    }
                    membersNew = membersNew.plus(filtered)
                    // The cursor takes the page's value even when it is null.
                    nextNewCursor = page.nextCursor
                    ids.addAll(filtered.map{ it.id })
                }
                MembersList.ONLINE -> {
                    val filtered = page.users.filter { user ->
                        user.id !in allIds
                    }
                    membersOnline = membersOnline.plus(filtered)
                    nextOnlineCursor = page.nextCursor
                    ids.addAll(filtered.map{ it.id })
                }
                MembersList.NEARBY -> {
                    val filtered = page.users.filter { user ->
                        user.id !in allIds && user.id !in ids
                    }
                    membersNearby = membersNearby.plus(filtered)
                    nextNearbyCursor = page.nextCursor
                    ids.addAll(filtered.map{ it.id })
                }
            }
            // Nothing is posted here, so the home UI keeps its current first users until a later
            // update or removal.
            allIds = allIds.plus(ids)
        }
    }

    /**
     * Filtering all three lists matters because the id may be in any of them; when the removed
     * user was first in a list, the next user in that list is the one published.
     */
    suspend fun removeUserAfterLikeOrSkip(userId: String) {
        mutex.withLock {
            val homeUI = mutableListOf<MembersPage>()

            membersOnline = membersOnline.filter { it.id != userId }
            membersNew = membersNew.filter { it.id != userId }
            membersNearby = membersNearby.filter { it.id != userId }

            if (membersNew.isNotEmpty()) {
                homeUI.add(
                    MembersPage(
                        MembersList.NEW,
                        listOf(membersNew.first()),
                        nextNewCursor
                    )
                )
            }
            if (membersOnline.isNotEmpty()) {
                homeUI.add(
                    MembersPage(
                        MembersList.ONLINE,
                        listOf(membersOnline.first()),
                        nextOnlineCursor
                    )
                )
            }
            if (membersNearby.isNotEmpty()) {
                homeUI.add(
                    MembersPage(
                        MembersList.NEARBY,
                        listOf(membersNearby.first()),
                        nextNearbyCursor
                    )
                )
            }

            homeUpdatableList.postValue(homeUI)
        }
    }
}
