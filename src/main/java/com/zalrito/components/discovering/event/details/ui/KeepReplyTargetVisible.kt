/*
 * Waits 250 ms, then scrolls the reply target above the bottom padding, using the third settled
 * metric as the extra gap.
 */
package com.zalrito.components.discovering.event.details.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

private suspend fun keepReplyTargetVisible(
    listState: LazyListState,
    targetId: String,
    targetIndex: Int,
    topBarInsetPx: Int,
    settledMetrics: Triple<Int, Int, Int>
) {
    delay(250)
    // A zero or negative gap skips the scroll entirely.
    if (settledMetrics.third > 0) {
        listState.scrollItemAboveBottomPadding(
            targetId = targetId,
            targetIndex = targetIndex,
            topBarInsetPx = topBarInsetPx,
            extraGapPx = settledMetrics.third
        )
    }
}
