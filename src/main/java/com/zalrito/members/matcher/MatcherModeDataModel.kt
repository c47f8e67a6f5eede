/*
 * Keeps a queue of candidate members for matcher mode and refills it through service.findMatch.
 * loadMatches starts a fresh search that empties the queue, while loadAdditionalMatches appends
 * more and excludes ids already queued. Each kind of request has its own callback. The head of
 * users is the current member, and like or skip posts saveLike, drops the head and tops up the
 * queue when fewer than four remain. isLoading, isLoadingMore and discardMore let a fresh load
 * replace a pending "more" request, whose later response is then ignored.
 */
package com.zalrito.members.matcher

import android.util.Log

import com.zalrito.activity.BaseAPIActivity
import com.zalrito.filters.event.FilterIsSearching
import com.zalrito.service.callback.ICSimpleKotlinServiceCallback
import com.zalrito.service.callback.ICSimpleServiceCallback
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.pojo.ICScreen
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.pojo.ICWallResponse
import com.zalrito.shared.service.ICService
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.shared.storage.ICSessionStorage

import org.greenrobot.eventbus.EventBus

class MatcherModeDataModel(val service: ICService, val activity: BaseAPIActivity, val listener: () -> Unit) {

    var users = ArrayList<ICMember>()
    /**
     * Ids received since the last fresh load, used to drop repeats from responses; only
     * loadMatches clears it, clear() does not.
     */
    var shownUserIds = HashSet<String>()
    var heartbeatDelay: Int = 0
    var finalPlaceholderData: ICScreen? = null

    /**
     * The last skipped member, kept so rewind can restore it; any like or skip resets it, so only
     * one step can be undone.
     */
    var skippedUser: ICMember? = null
    /**
     * True until the first loadMatches, which is the only call that adds the init flag and the
     * stored coordinates.
     */
    var initCall = true
    private var isLoading = false
    private var isLoadingMore = false
    private var discardMore = false

    val callback =  object : ICSimpleKotlinServiceCallback() {

        override fun successResponse(wallResponse: ICWallResponse?) {
            isLoading = false
            EventBus.getDefault().post(FilterIsSearching(wallResponse?.isSearching ?: false))
            heartbeatDelay = wallResponse?.heartbeat ?: 0
            finalPlaceholderData = wallResponse?.screen
            // Drops ids already shown, and distinctBy also removes repeats within one response,
            // e.g. [a, b, a] with a already shown leaves [b].
            wallResponse?.users?.filter { !shownUserIds.contains(it.id) }?.distinctBy { it.id }?.let {
                users.addAll(it)
                shownUserIds.addAll(it.map { it.id })
            }
            listener.invoke()
        }

        override fun successResponse(session: ICSession?) {

        }

        override fun successResponse(memberResponse: ICMemberResponse?) {

        }

        override fun errorResponse() {
            isLoading = false
        }

    }

    val callbackMore =  object : ICSimpleKotlinServiceCallback() {

        override fun successResponse(wallResponse: ICWallResponse?) {
            // Set when a fresh load replaced this request; the stale response is dropped and the
            // flags are left to the fresh request.
            if (discardMore) {
                discardMore = false
                return
            }
            isLoadingMore = false
            isLoading = false
            heartbeatDelay = wallResponse?.heartbeat ?: 0
            finalPlaceholderData = wallResponse?.screen
            wallResponse?.users?.filter { !shownUserIds.contains(it.id) }?.let {
                users.addAll(it)
                shownUserIds.addAll(it.map { it.id })
            }
            // The listener fires here only if the queue is still empty after appending.
            if (users.size == 0) {
                listener.invoke()
            }
        }

        override fun successResponse(session: ICSession?) {

        }

        override fun successResponse(memberResponse: ICMemberResponse?) {

        }

        override fun errorResponse() {
            if (discardMore) {
                discardMore = false
                return
            }
            isLoadingMore = false
            isLoading = false
        }

    }

    fun loadMatches(map: HashMap<String, String>) {

        // Runs when idle or when only a "more" request is pending; a fresh load already in flight
        // makes this call do nothing.
        if (!isLoading || isLoadingMore) {
            if (isLoadingMore) {
                discardMore = true
                isLoadingMore = false
            }
            isLoading = true
            shownUserIds.clear()
            users.clear()

            if (initCall) {
                if (ICSessionStorage.getInstance().session?.isMembersModeMatcher == true) {
                    map["init"] = "1"
                }
                val lng = ICDataStorage.getInstance().lastLongitude
                val lat = ICDataStorage.getInstance().lastLatitude

                // Coordinates are stored as raw double bits in a Long, and 0L for either one is
                // treated as no stored location.
                if (lng != 0L && lat != 0L) {
                    map["lng"] = java.lang.Double.longBitsToDouble(lng).toString()
                    map["lat"] = java.lang.Double.longBitsToDouble(lat).toString()
                }
                initCall = false
            }

            loadData(map, false)
        }

    }

    fun loadAdditionalMatches() {

        if (!isLoading) {
            isLoading = true
            isLoadingMore = true

            val query = HashMap<String, String>().apply {
                // The value is the list's toString form, e.g. "[id1, id2]".
                this["exclude"] = users.map { it.id }.toString()
            }
            loadData(query, true)
        }

    }

    private fun loadData(queryMap: HashMap<String, String>, more: Boolean) {
        if (more) {
            activity.performApiCall(service.findMatch(queryMap), callbackMore)
        } else {
            activity.performApiCall(service.findMatch(queryMap), callback)
        }
    }

    fun current(): ICMember? {
        Log.d("MATCHER", users.map { it.name }.toString())
        return users.firstOrNull()
    }

    fun next(): ICMember? {
        if (users.size > 1) {
            return users[1]
        }
        return null
    }

    private fun loadMoreIfRequired() {
        // With three or fewer members left a refill is requested; loadAdditionalMatches ignores it
        // while any load is pending.
        if (users.size < 4) {
            loadAdditionalMatches()
        }
    }

    private fun removeCurrent(): ICMember? {
        if (users.size > 0) {
            return users.removeAt(0)
        }
        return null
    }

    fun likeUserAfterPopupClosing () {
        skippedUser = null

        if (current() != null) {
            removeCurrent()
        }

        loadMoreIfRequired()
    }

    fun likeUser() {
        skippedUser = null

        current()?.let {
            // The saveLike result is not awaited; the member leaves the queue at once, whatever
            // the call returns.
            activity.performApiCall(service.saveLike(it.id, ICService.LikeType.LIKE.ordinal, ICService.ICSource.MATCHES.value, null), ICSimpleServiceCallback())

            removeCurrent()
        }

        loadMoreIfRequired()
    }

    fun skipUser() {
        skippedUser = null

        current()?.let {
            activity.performApiCall(service.saveLike(it.id, ICService.LikeType.DISLIKE.ordinal, ICService.ICSource.MATCHES.value, null), ICSimpleServiceCallback())
            skippedUser = removeCurrent()
        }

        loadMoreIfRequired()
    }

    fun canShowHeartbeat(): Boolean {
        return heartbeatDelay > 0
    }

    fun clear() {
        users.clear()
    }

    fun rewind() {
        skippedUser?.let {
            // Reinserting at index 0 makes the skipped member current again.
            users.add(0, it)
            skippedUser = null
        }
    }

}
