/*
 * Connects a MatcherView to a MatcherViewModel, observing the view model's LiveData with the
 * attached lifecycle owner. attach must be called first, because the three lateinit fields are
 * unset until then. Like, superlike and skip each observe their result, run the caller's callback,
 * and then load more members when fewer than four remain. An isLoading flag lets only one load
 * start at a time. A superlike member id can be saved and later taken once.
 */
package com.zalrito.components.matcher

import androidx.lifecycle.LifecycleOwner

import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICScreen
import com.zalrito.shared.pojo.ICUpdate

import java.util.HashMap

import org.koin.core.component.KoinComponent

@Deprecated("Replaced by MatchesViewModel")
class MatcherPresenter : KoinComponent {

    private lateinit var viewModel: MatcherViewModel
    private lateinit var view: MatcherView
    private lateinit var owner: LifecycleOwner

    /**
     * The second entry of users, or null when fewer than two are loaded.
     */
    val next: ICMember?
        get() = viewModel.users.getOrNull(1)

    private var isLoading = false
    private var pendingSuperlikeMemberId: String? = null

    val current: ICMember?
        get() = viewModel.current

    val canShowHeartbeat: Boolean
        get() = viewModel.heartbeatDelay > 0

    val isEmpty: Boolean
        get() = viewModel.users == null || viewModel.users.isEmpty()

    val finalPlaceholderData: ICScreen?
        get() = viewModel.finalPlaceholderData

    val skippedUser: ICMember?
        get() = viewModel.skippedUser

    val heartbeatDelay: Int
        get() = viewModel.heartbeatDelay

    val update: ICUpdate?
        get() = viewModel.update

    val likeAction: String?
        get() = viewModel.likeAction

    val superlikeAction: String?
        get() = viewModel.superlikeAction

    val skipAction: String?
        get() = viewModel.skipAction

    val filtersAction: String?
        get() = viewModel.filtersAction

    val popupAction: String?
        get() = viewModel.popupAction

    fun attach(view: MatcherView, viewModel: MatcherViewModel, owner: LifecycleOwner) {
        this.view = view
        this.viewModel = viewModel
        this.owner = owner
    }

    /**
     * Ignored while a load is running. isLoading is cleared only inside loadData's observer.
     */
    fun loadMatches(params: HashMap<String, String>) {
        if (isLoading) return
        isLoading = true

        loadData(params, false)
    }

    fun likeUserAfterPopupClosing() {
        viewModel.likeUserAfterPopupClosing()

        loadMoreIfRequired()
    }

    fun likeUser(callback: () -> Unit) {
        // Each call adds another observer bound to owner, and the callback runs on every emission
        // of the returned LiveData.
        viewModel.likeUser().observe(owner) {
            callback()
            loadMoreIfRequired()
        }
    }

    fun superlikeUser(callback: () -> Unit) {
        viewModel.superlikeUser().observe(owner) {
            callback()
            loadMoreIfRequired()
        }
    }

    fun skipUser(callback: (Boolean) -> Unit) {
        viewModel.skipUser().observe(owner) {
            // The callback always receives false from this path.
            callback(false)
            loadMoreIfRequired()
        }
    }

    fun clear() {
        viewModel.clear()
    }

    fun rewind() {
        viewModel.rewind()
    }

    fun savePendingSuperlike(memberId: String?) {
        pendingSuperlikeMemberId = memberId
    }

    /**
     * Hands back the saved id and clears it, so a second call returns null.
     */
    fun resetPending(): String? {
        val id = pendingSuperlikeMemberId
        pendingSuperlikeMemberId = null
        return id
    }

    private fun loadMoreIfRequired() {
        val requiredFreeItemsCount = 4
        // Example: 3 users left gives 3 < 4, so more are loaded; with 4 left, nothing is loaded.
        if (viewModel.users.size < requiredFreeItemsCount) {
            loadAdditionalMatches()
        }
    }

    private fun loadData(params: HashMap<String, String>, more: Boolean) {
        view.startLoadingMatches()

        val data = viewModel.load(params, more)
        // isLoading resets on every emission, whether or not data arrived.
        data.observe(owner) { data ->
            isLoading = false

            view.stopLoadingMatches()

            // A follow-up load signals the view only when the list is still empty. An initial load
            // reports success for non-null data and failure for null.
            if (more) {
                if (isEmpty) {
                    view.matcherDataLoaded()
                }
            } else {
                if (data != null) {
                    view.matcherDataLoaded()
                } else {
                    view.matcherDataLoadFailed()
                }
            }
        }
    }

    private fun loadAdditionalMatches() {
        if (isLoading) return
        isLoading = true

        // Follow-up loads pass an empty params map with more set to true.
        loadData(HashMap(), true)
    }
}
