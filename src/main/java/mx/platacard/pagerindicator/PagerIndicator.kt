/*
 * Draws a row or column of page dots for a pager and turns taps on those dots into page changes.
 * Two of the four public overloads read a Compose PagerState, and two take a page count and a
 * State<Float> holding the current fractional page. The PagerState versions derive that count and
 * fraction, build a click handler that animates the pager, and forward to the pageCount overload
 * that takes a per-page painter. The pageCount versions add dot-click handling to the modifier and
 * hand everything to the internal indicator, so all drawing ends in one place.
 */
package mx.platacard.pagerindicator

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import mx.platacard.pagerindicator.internal.CirclePainter
import mx.platacard.pagerindicator.internal.PagerIndicatorInternal
import mx.platacard.pagerindicator.internal.onDotClick

@Composable
public fun PagerIndicator(
    pagerState: PagerState,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
    maxDots: Int = 5,
    dotPainter: Painter = CirclePainter,
    dotSize: Dp = 6.dp,
    dotSpacing: Dp = 8.dp,
    dotPadding: Dp = 4.dp,
    dotRadius: Dp = 8.dp,
    orientation: PagerIndicatorOrientation = PagerIndicatorOrientation.Horizontal,
) {
    // This scope is tied to the composition, so a scroll launched by a click is cancelled if the
    // indicator leaves the composition.
    val scope = rememberCoroutineScope()

    val pageCount = pagerState.pageCount
    // Current page plus the offset fraction of an ongoing scroll
    val currentPageFraction = remember {
        // For example, currentPage 2 with offset fraction 0.25 gives 2.25, and currentPage 3 with
        // offset -0.4 gives 2.6.
        derivedStateOf { pagerState.currentPage + pagerState.currentPageOffsetFraction }
    }

    // The target offset fraction 0f makes the animation settle exactly on the clicked page rather
    // than part-way into it.
    val onClick: (Int) -> Unit = { page ->
        scope.launch { pagerState.animateScrollToPage(page, 0f) }
    }

    // A lambda is not a Painter, so wrapping the single painter in one that ignores the index
    // selects the per-page painter overload, and every dot gets the same painter.
    PagerIndicator(
        pageCount = pageCount,
        currentPageFraction = currentPageFraction,
        modifier = modifier,
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        dotPainter = { dotPainter },
        maxDots = maxDots,
        dotSize = dotSize,
        dotSpacing = dotSpacing,
        dotPadding = dotPadding,
        dotRadius = dotRadius,
        orientation = orientation,
        onClick = onClick,
    )
}

@Composable
public fun PagerIndicator(
    pagerState: PagerState,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
    maxDots: Int = 5,
    dotPainter: (Int) -> Painter,
    dotSize: Dp = 6.dp,
    dotSpacing: Dp = 8.dp,
    dotPadding: Dp = 4.dp,
    dotRadius: Dp = 8.dp,
    orientation: PagerIndicatorOrientation = PagerIndicatorOrientation.Horizontal,
) {
    val scope = rememberCoroutineScope()

    val pageCount = pagerState.pageCount
    // Current page plus the offset fraction of an ongoing scroll
    val currentPageFraction = remember {
        derivedStateOf { pagerState.currentPage + pagerState.currentPageOffsetFraction }
    }

    // This is the same click path as the single-painter overload above; only the painter argument
    // differs.
    val onClick: (Int) -> Unit = { page ->
        scope.launch { pagerState.animateScrollToPage(page, 0f) }
    }

    // The caller's per-page painter is passed through unchanged to the pageCount overload.
    PagerIndicator(
        pageCount = pageCount,
        currentPageFraction = currentPageFraction,
        modifier = modifier,
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        dotPainter = dotPainter,
        maxDots = maxDots,
        dotSize = dotSize,
        dotSpacing = dotSpacing,
        dotPadding = dotPadding,
        dotRadius = dotRadius,
        orientation = orientation,
        onClick = onClick,
    )
}

/**
 * Lets callers supply the page count and position from any source; onClick defaults to a no-op, so
 * taps do nothing unless a handler is given.
 */
@Composable
public fun PagerIndicator(
    pageCount: Int,
    currentPageFraction: State<Float>,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
    dotPainter: Painter = CirclePainter,
    maxDots: Int = 5,
    dotSize: Dp = 6.dp,
    dotSpacing: Dp = 8.dp,
    dotPadding: Dp = 4.dp,
    dotRadius: Dp = 8.dp,
    orientation: PagerIndicatorOrientation = PagerIndicatorOrientation.Horizontal,
    onClick: (Int) -> Unit = {},
) {
    // The click modifier is built from the caller's modifier and replaces it in the internal call.
    // It receives the same maxDots, pageCount, fraction and orientation that are passed to the
    // drawing.
    val clickModifier = modifier.onDotClick(
        maxDots = maxDots,
        pageCount = pageCount,
        currentPageFraction = currentPageFraction,
        onClick = onClick,
        orientation = orientation,
    )

    // The painter is wrapped in an index-ignoring lambda, so the internal indicator only ever
    // receives the per-page form.
    PagerIndicatorInternal(
        pageCount = pageCount,
        currentPageFraction = currentPageFraction,
        modifier = clickModifier,
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        dotPainter = { dotPainter },
        maxDots = maxDots,
        dotSize = dotSize,
        dotSpacing = dotSpacing,
        dotPadding = dotPadding,
        dotRadius = dotRadius,
        orientation = orientation,
    )
}

/**
 * This matches the overload above, except that each dot's painter comes from a function taking an
 * Int.
 */
@Composable
public fun PagerIndicator(
    pageCount: Int,
    currentPageFraction: State<Float>,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
    dotPainter: (Int) -> Painter,
    maxDots: Int = 5,
    dotSize: Dp = 6.dp,
    dotSpacing: Dp = 8.dp,
    dotPadding: Dp = 4.dp,
    dotRadius: Dp = 8.dp,
    orientation: PagerIndicatorOrientation = PagerIndicatorOrientation.Horizontal,
    onClick: (Int) -> Unit = {},
) {
    val clickModifier = modifier.onDotClick(
        maxDots = maxDots,
        pageCount = pageCount,
        currentPageFraction = currentPageFraction,
        onClick = onClick,
        orientation = orientation,
    )

    PagerIndicatorInternal(
        pageCount = pageCount,
        currentPageFraction = currentPageFraction,
        modifier = clickModifier,
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        dotPainter = dotPainter,
        maxDots = maxDots,
        dotSize = dotSize,
        dotSpacing = dotSpacing,
        dotPadding = dotPadding,
        dotRadius = dotRadius,
        orientation = orientation,
    )
}
