/*
 * Drives an event details screen through three separate state flows: the screen state (loading,
 * loaded details or error), the comments list with its composer and reply target, and the viewer's
 * attendance status. Construction starts the details load. Only a successful load seeds the
 * attendance state and then fetches the first comments page. Comment paging, comment submission
 * and attendance actions each take the event id from the loaded screen state and return early when
 * no details are loaded. Each async action sets a busy flag or a Submitting composer state before
 * launching, and later calls check it so requests do not overlap.
 */
package com.zalrito.components.discovering.event.details.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.discovering.event.comments.data.SocialEventComment
import com.zalrito.components.discovering.event.comments.data.SocialEventCommentsPage
import com.zalrito.components.discovering.event.comments.data.SocialEventCommentsSeenStore
import com.zalrito.components.discovering.event.comments.domain.usecases.GetSocialEventCommentsUseCase
import com.zalrito.components.discovering.event.comments.domain.usecases.PostSocialEventCommentUseCase
import com.zalrito.components.discovering.event.comments.domain.usecases.ReplyToSocialEventCommentUseCase
import com.zalrito.components.discovering.event.comments.ui.ComposerState
import com.zalrito.components.discovering.event.comments.ui.ReplyTarget
import com.zalrito.components.discovering.event.comments.ui.nextStateAfterReply
import com.zalrito.components.discovering.event.comments.ui.nextStateAfterSubmit
import com.zalrito.components.discovering.event.comments.ui.replyTargetAfterEdit
import com.zalrito.components.discovering.event.comments.ui.newestAddedMillis
import com.zalrito.components.discovering.event.details.domain.usecases.ApplyForSocialEventAttendanceUseCase
import com.zalrito.components.discovering.event.details.domain.usecases.GetSocialEventDetailsUseCase
import com.zalrito.components.discovering.event.details.domain.usecases.LeaveSocialEventAttendanceUseCase
import com.zalrito.shared.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A null eventId makes every load end in the error state without calling the details use case, and
 * retry then repeats that outcome. currentViewerId is invoked on each comments load, so the viewer
 * is read at load time, not fixed at construction.
 */
class EventDetailsViewModel(
    private val eventId: Int?,
    private val getSocialEventDetails: GetSocialEventDetailsUseCase,
    private val getSocialEventComments: GetSocialEventCommentsUseCase,
    private val postComment: PostSocialEventCommentUseCase,
    private val replyToComment: ReplyToSocialEventCommentUseCase,
    private val applyForAttendance: ApplyForSocialEventAttendanceUseCase,
    private val leaveAttendance: LeaveSocialEventAttendanceUseCase,
    private val seenStore: SocialEventCommentsSeenStore,
    private val currentViewerId: () -> String?,
) : ViewModel() {
    private val _screenState = MutableStateFlow<EventDetailsScreenState>(EventDetailsScreenState.Loading)
    internal val screenState: StateFlow<EventDetailsScreenState> = _screenState.asStateFlow()

    private val _commentsState = MutableStateFlow(EventDetailsCommentsState())
    internal val commentsState: StateFlow<EventDetailsCommentsState> = _commentsState.asStateFlow()

    private val _rsvpState = MutableStateFlow(EventDetailsRsvpState())
    internal val rsvpState: StateFlow<EventDetailsRsvpState> = _rsvpState.asStateFlow()

    /**
     * The load runs in viewModelScope, so observers first see Loading until the coroutine
     * publishes a result.
     */
    init {
        loadDetails()
    }

    internal fun retry() {
        // Retry is allowed only from Error, which keeps it from starting a second load while one
        // is running or after details have loaded.
        if (_screenState.value != EventDetailsScreenState.Error) return
        _screenState.value = EventDetailsScreenState.Loading
        loadDetails()
    }

    private fun loadDetails() {
        viewModelScope.launch {
            val loadedState = loadEventDetailsScreenState(
                eventId = eventId,
                getSocialEventDetails = getSocialEventDetails,
            )
            // The attendance status is written before the screen state turns Loaded, so the UI
            // never shows loaded details with a stale status.
            if (loadedState is EventDetailsScreenState.Loaded) {
                _rsvpState.value = EventDetailsRsvpState(
                    status = asApplicationStatus(loadedState.details.viewerApplicationStatus),
                )
            }
            _screenState.value = loadedState
            if (loadedState is EventDetailsScreenState.Loaded) {
                // Comments load in the same coroutine, after the details are published, using the
                // id from the loaded details.
                loadComments(loadedState.details.id)
            }
        }
    }

    private suspend fun loadComments(eventId: Int) {
        // Resetting to the default state first discards comments, cursor, composer and reply
        // target left from any earlier load.
        _commentsState.value = EventDetailsCommentsState()
        _commentsState.value = when (val result = getSocialEventComments(eventId = eventId, cursor = null)) {
            is Result.Success -> {
                val viewerId = currentViewerId()
                // Read the previous last-seen mark before recording the newest loaded comment as seen.
                val lastSeen = viewerId?.let { seenStore.lastSeen(it, eventId) }
                // Without a viewer id both store calls are skipped, and unreadSinceMillis stays
                // null.
                viewerId?.let { seenStore.markSeen(it, eventId, newestAddedMillis(result.data.comments)) }
                EventDetailsCommentsState(
                    phase = CommentsPhase.Loaded,
                    comments = result.data.comments,
                    nextCursor = result.data.nextCursor,
                    unreadSinceMillis = lastSeen,
                    viewerId = viewerId,
                )
            }
            is Result.Error -> EventDetailsCommentsState(phase = CommentsPhase.Hidden)
        }
    }

    internal fun loadMoreComments() {
        val eventId = (_screenState.value as? EventDetailsScreenState.Loaded)?.details?.id ?: return
        val current = _commentsState.value
        val cursor = current.nextCursor
        // A null cursor means there are no more pages. Once a page fails, loadMoreFailed blocks
        // further calls until loadComments rebuilds the state. A Hidden phase after a failed first
        // load also returns here.
        if (current.phase != CommentsPhase.Loaded || current.isLoadingMore || current.loadMoreFailed || cursor == null) return

        // The flag is set before launching, so a second call made before the request finishes
        // stops at the guard above.
        _commentsState.value = current.copy(isLoadingMore = true)
        viewModelScope.launch {
            // update merges into whatever state exists when the response arrives, keeping comments
            // added by a submission in the meantime.
            when (val result = getSocialEventComments(eventId = eventId, cursor = cursor)) {
                is Result.Success -> _commentsState.update { it.withPage(result.data) }
                is Result.Error -> _commentsState.update { it.copy(isLoadingMore = false, loadMoreFailed = true) }
            }
        }
    }

    internal fun onComposerStateChanged(composerState: ComposerState) {
        // The reply target is computed from both the old and the new composer state, so it must be
        // derived inside update, before copy replaces composerState.
        _commentsState.update {
            it.copy(
                composerState = composerState,
                replyTarget = replyTargetAfterEdit(it.composerState, composerState, it.replyTarget),
            )
        }
    }

    internal fun startReply(comment: SocialEventComment) {
        // While a submission is in flight the reply target is locked, so the target shown stays
        // the one being sent.
        if (_commentsState.value.composerState is ComposerState.Submitting) return
        _commentsState.update {
            it.copy(replyTarget = ReplyTarget(commentId = comment.id, authorName = comment.author?.name))
        }
    }

    internal fun cancelReply() {
        if (_commentsState.value.composerState is ComposerState.Submitting) return
        _commentsState.update { it.copy(replyTarget = null) }
    }

    internal fun submitComment(text: String) {
        val eventId = (_screenState.value as? EventDetailsScreenState.Loaded)?.details?.id ?: return
        if (_commentsState.value.composerState is ComposerState.Submitting) return

        // The target is captured before launching, so the request goes to the comment targeted at
        // submit time, whatever the state later holds.
        val target = _commentsState.value.replyTarget
        _commentsState.update { it.copy(composerState = ComposerState.Submitting(text)) }
        viewModelScope.launch {
            if (target != null) {
                val result = replyToComment(target.commentId, text)
                _commentsState.update { current ->
                    val (comments, composer) = nextStateAfterReply(current.comments, target.commentId, text, result)
                    current.copy(
                        comments = comments,
                        composerState = composer,
                        replyTarget = if (composer is ComposerState.Idle) null else target,
                    )
                }
            } else {
                val result = postComment(eventId, text)
                _commentsState.update { current ->
                    val (comments, composer) = nextStateAfterSubmit(current.comments, text, result)
                    current.copy(comments = comments, composerState = composer)
                }
            }
        }
    }

    internal fun apply() {
        val eventId = (_screenState.value as? EventDetailsScreenState.Loaded)?.details?.id ?: return
        // Applying is allowed only when the viewer has no status. Leaving, below, requires one.
        if (_rsvpState.value.status != null) return
        submitRsvp { nextRsvpStateAfterApply(it, applyForAttendance(eventId)) }
    }

    internal fun leave() {
        val eventId = (_screenState.value as? EventDetailsScreenState.Loaded)?.details?.id ?: return
        if (_rsvpState.value.status == null) return
        submitRsvp { nextRsvpStateAfterLeave(it, leaveAttendance(eventId)) }
    }

    private fun submitRsvp(next: suspend (EventDetailsRsvpState) -> EventDetailsRsvpState) {
        val current = _rsvpState.value
        if (current.isSubmitting) return
        // Any earlier failure flag is cleared for as long as the request is running.
        _rsvpState.value = current.copy(isSubmitting = true, actionFailed = false)
        viewModelScope.launch {
            // next receives the state captured before the busy flag was set, where isSubmitting is
            // false. The returned state replaces the whole RSVP state.
            val result = next(current.copy(actionFailed = false))
            _rsvpState.value = result
            if (!result.actionFailed) {
                // Only a successful action reloads the details, so the status comes from the
                // server. A failure keeps the state next produced.
                refreshDetails()
            }
        }
    }

    private suspend fun refreshDetails() {
        // Refreshing uses the constructor's eventId rather than the loaded details id.
        val detailsId = eventId ?: return
        // A failed refresh returns without changes, keeping the current details and the RSVP state
        // from next.
        val result = getSocialEventDetails(detailsId) as? Result.Success ?: return
        _screenState.value = EventDetailsScreenState.Loaded(result.data)
        // Only the status is replaced. isSubmitting and actionFailed keep the values next
        // produced.
        _rsvpState.update { it.copy(status = asApplicationStatus(result.data.viewerApplicationStatus)) }
    }
}

// Appends the page's comments that are not already present and clears both loading flags.
internal fun EventDetailsCommentsState.withPage(page: SocialEventCommentsPage): EventDetailsCommentsState {
    // Example: existing ids {1, 2} and a page of [2, 3] append only comment 3, keeping page order.
    // nextCursor is always replaced by the page's cursor.
    val existingIds = comments.mapTo(mutableSetOf()) { it.id }
    return copy(
        comments = comments + page.comments.filter { it.id !in existingIds },
        nextCursor = page.nextCursor,
        isLoadingMore = false,
    )
}

internal suspend fun loadEventDetailsScreenState(
    eventId: Int?,
    getSocialEventDetails: GetSocialEventDetailsUseCase,
): EventDetailsScreenState {
    // A null id short-circuits to Error without calling the use case.
    if (eventId == null) return EventDetailsScreenState.Error

    return when (val result = getSocialEventDetails(eventId)) {
        is Result.Success -> EventDetailsScreenState.Loaded(result.data)
        is Result.Error -> EventDetailsScreenState.Error
    }
}
