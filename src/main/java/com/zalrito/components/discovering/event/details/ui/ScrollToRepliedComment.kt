/*
 * Once the replied comment is visible, waits 100 ms, then scrolls it above the bottom padding
 * without animation and with no extra gap.
 */
package com.zalrito.components.discovering.event.details.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

internal suspend fun scrollToRepliedComment(
    listState: LazyListState,
    repliedId: String,
    topBarInsetPx: Int,
    metrics: Triple<Int?, Int, Int>
) {
    if (metrics.first == null) return
    // During this delay, collectLatest can cancel the call when newer metrics arrive.
    delay(100)
    listState.scrollItemAboveBottomPadding(
        targetId = repliedId,
        targetIndex = 0,
        topBarInsetPx = topBarInsetPx,
        extraGapPx = 0,
        animated = false
    )
}
