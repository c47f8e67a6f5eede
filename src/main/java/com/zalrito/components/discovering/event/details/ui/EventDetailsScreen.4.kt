package com.zalrito.components.discovering.event.details.ui

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.collectLatest

// Keeps the item keyed by targetId scrolled above the bottom padding while the viewport or body height changes.
@Composable
private fun KeepReplyTargetVisible(state: LazyListState, targetId: String?, topBarInset: Dp, bodyHeight: () -> Int) {
  if (targetId == null) return

  val topBarInsetPx = with(LocalDensity.current) { topBarInset.roundToPx() }

  LaunchedEffect(targetId) {
    // The index is captured once; if the target is not on screen when the effect starts, nothing
    // is kept visible.
    val initialIndex = state.layoutInfo.visibleItemsInfo.firstOrNull { it.key == targetId }?.index ?: return@LaunchedEffect

    // collectLatest cancels a running scroll when the viewport, bottom padding or body height
    // changes, so only the newest layout is chased.
    snapshotFlow { Triple(state.layoutInfo.viewportEndOffset, state.layoutInfo.afterContentPadding, bodyHeight()) }.collectLatest { (_, _, height) ->
      state.scrollItemAboveBottomPadding(key = targetId, index = initialIndex, topBarInsetPx = topBarInsetPx, bodyHeight = height, keepItemTopVisible = false)
    }
  }
}

private suspend fun LazyListState.scrollItemAboveBottomPadding(key: Any?, index: Int, topBarInsetPx: Int, bodyHeight: Int, keepItemTopVisible: Boolean = true) {
  val visibleItem = layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }

  if (visibleItem == null) {
    val minFirstItemScrollOffset = maxOf(topBarInsetPx, layoutInfo.viewportEndOffset - layoutInfo.afterContentPadding - bodyHeight)
    return animateScrollToItem(index = index, scrollOffset = -minFirstItemScrollOffset)
  }

  val replyHeight = when {
    // A positive bodyHeight means only that many pixels of the item need to show.
    bodyHeight > 0 -> minOf(bodyHeight, visibleItem.size)
    else -> visibleItem.size
  }
  val visibleBottom = visibleItem.offset + replyHeight
  // For example, offset 900, height 200, viewport end 1000 and padding 100 give 200 pixels hidden.
  val hiddenBelow = visibleBottom - (layoutInfo.viewportEndOffset - layoutInfo.afterContentPadding)
  if (hiddenBelow <= 0) return

  val nonVisualTopPadding = layoutInfo.beforeContentPadding
  val maxScroll = visibleItem.offset - nonVisualTopPadding
  // This cap stops the item's top from passing the top padding.
  val delta = if (keepItemTopVisible) minOf(hiddenBelow, maxScroll).coerceAtLeast(0) else hiddenBelow

  animateScrollBy(delta.toFloat())
}
