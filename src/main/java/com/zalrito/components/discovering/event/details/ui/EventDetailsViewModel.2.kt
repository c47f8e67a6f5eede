package com.zalrito.components.discovering.event.details.ui

import com.zalrito.components.discovering.event.comments.data.SocialEventCommentsPage
import com.zalrito.components.discovering.event.details.domain.usecases.GetSocialEventDetailsUseCase
import com.zalrito.shared.Result

// Appends the page's comments that are not already present and clears both loading flags.
fun EventDetailsCommentsState.withPage(page: SocialEventCommentsPage): EventDetailsCommentsState {
    // Ids already loaded. Page items with these ids are dropped, so overlapping pages add nothing
    // twice: existing [1, 2] plus page [2, 3] gives [1, 2, 3].
    val existingIds = comments.mapTo(mutableSetOf()) { it.id }
    return copy(
        comments = comments + page.comments.filter { it.id !in existingIds },
        nextCursor = page.nextCursor,
        isLoading = false,
        isLoadingMore = false,
    )
}

suspend fun loadEventDetailsScreenState(
    eventId: Int?,
    getSocialEventDetails: GetSocialEventDetailsUseCase,
): EventDetailsScreenState {
    // A null id gives Error without calling the use case.
    if (eventId == null) return EventDetailsScreenState.Error

    return when (val result = getSocialEventDetails(eventId)) {
        is Result.Success -> EventDetailsScreenState.Loaded(result.data)
        is Result.Error -> EventDetailsScreenState.Error
    }
}
