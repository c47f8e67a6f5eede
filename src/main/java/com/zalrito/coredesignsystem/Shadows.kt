/*
 * Draws a soft shadow band just above the composable's top edge, behind its content. It fades from
 * transparent to black at the given alpha.
 */
package com.zalrito.coredesignsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.topShadow(
    height: Dp = 6.dp,
    alpha: Float = 0.08f,
) = drawBehind {
    val shadowHeight = height.toPx()
    // Both the gradient and the rectangle start at negative y, so they sit outside the bounds. For
    // example, 6dp at density 2 spans y from -12 to 0.
    val gradient = Brush.verticalGradient(
        colors = listOf(
            Color.Transparent,
            Color.Black.copy(alpha = alpha)
        ),
        startY = -shadowHeight,
        endY = 0f
    )
    drawRect(
        brush = gradient,
        topLeft = Offset(0f, -shadowHeight),
        size = Size(size.width, shadowHeight)
    )
}
