/*
 * Watches the list layout and reruns the replied-comment scroll whenever that comment's size, the
 * viewport end or the bottom padding changes.
 */
package com.zalrito.components.discovering.event.details.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

private suspend fun scrollToNewCommentOnPost(
    listState: LazyListState,
    repliedId: String,
    topBarInsetPx: Int
) {
    // The snapshot flow does not end by itself, so this runs until the caller's coroutine is
    // cancelled.
    snapshotFlow {
        val layoutInfo = listState.layoutInfo
        // The size stays null while the comment is off screen, so the scroll call returns at once.
        val item = layoutInfo.visibleItemsInfo.firstOrNull { it.key == repliedId }
        Triple(
            first = item?.size,
            second = layoutInfo.viewportEndOffset,
            third = layoutInfo.afterContentPadding
        )
    }.collectLatest { metrics ->
        scrollToRepliedComment(listState, repliedId, topBarInsetPx, metrics)
    }
}
