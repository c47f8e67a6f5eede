// Stand-in for the Compose pager-indicator library's internals (not served by the registry here).
// Draws at most maxDots dots in a window that follows the current page; each dot is tinted between
// inactiveColor and activeColor by how close its page is to the current page fraction. A tap maps
// to the dot under it (onDotClick).
package mx.platacard.pagerindicator.internal

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import mx.platacard.pagerindicator.PagerIndicatorOrientation
import kotlin.math.abs
import kotlin.math.roundToInt

/** First page shown when at most maxDots of pageCount dots fit, centred on the current page. */
internal fun firstVisiblePage(pageCount: Int, maxDots: Int, current: Float): Int {
    val visible = minOf(pageCount, maxDots)
    return (current.roundToInt() - visible / 2).coerceIn(0, maxOf(0, pageCount - visible))
}

@Composable
internal fun PagerIndicatorInternal(
    pageCount: Int,
    currentPageFraction: State<Float>,
    modifier: Modifier,
    activeColor: Color,
    inactiveColor: Color,
    dotPainter: (Int) -> Painter,
    maxDots: Int,
    dotSize: Dp,
    dotSpacing: Dp,
    dotPadding: Dp,
    dotRadius: Dp,
    orientation: PagerIndicatorOrientation,
) {
    val visible = minOf(pageCount, maxDots)
    if (visible <= 0) return
    val length = dotSize * visible + dotSpacing * (visible - 1)
    val horizontal = orientation == PagerIndicatorOrientation.Horizontal
    Canvas(
        modifier
            .padding(dotPadding)
            .size(if (horizontal) length else dotSize, if (horizontal) dotSize else length)
    ) {
        val current = currentPageFraction.value
        val first = firstVisiblePage(pageCount, maxDots, current)
        val dot = dotSize.toPx()
        val step = dot + dotSpacing.toPx()
        for (i in 0 until visible) {
            val page = first + i
            val activeness = (1f - abs(page - current)).coerceIn(0f, 1f)
            val offset = if (horizontal) Offset(i * step, 0f) else Offset(0f, i * step)
            translate(offset.x, offset.y) {
                with(dotPainter(page)) {
                    draw(Size(dot, dot), colorFilter = ColorFilter.tint(lerp(inactiveColor, activeColor, activeness)))
                }
            }
        }
    }
}

internal fun Modifier.onDotClick(
    maxDots: Int,
    pageCount: Int,
    currentPageFraction: State<Float>,
    onClick: (Int) -> Unit,
    orientation: PagerIndicatorOrientation,
): Modifier = pointerInput(maxDots, pageCount, orientation) {
    detectTapGestures { tap ->
        val visible = minOf(pageCount, maxDots)
        if (visible <= 0) return@detectTapGestures
        val horizontal = orientation == PagerIndicatorOrientation.Horizontal
        val along = if (horizontal) tap.x / size.width else tap.y / size.height
        val slot = (along * visible).toInt().coerceIn(0, visible - 1)
        onClick(firstVisiblePage(pageCount, maxDots, currentPageFraction.value) + slot)
    }
}
