/*
 * Draws a dashed rectangular outline behind arbitrary composable content. A Box sizes itself
 * around the content, and a Canvas stretched to the Box's size paints the border first, so the
 * content is drawn on top of it.
 */
package com.zalrito.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DashedBorderBox(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    color: Color = Color.Black,
    strokeWidth: Dp = 1.dp,
    dashLength: Dp = 10.dp,
    gapLength: Dp = 10.dp,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = contentAlignment
    ) {
        // The draw lambda is remembered and keyed on the four styling parameters, so it is rebuilt
        // only when one of them changes. Dp values are converted to pixels inside the draw scope,
        // using its density.
        Canvas(
            modifier = Modifier.matchParentSize(),
            onDraw = remember(color, strokeWidth, dashLength, gapLength) {
                {
                    // The dash pattern alternates dashLength on and gapLength off, starting at
                    // zero phase. For example, the 10.dp defaults at density 2 give 20px dashes
                    // with 20px gaps.
                    val stroke = Stroke(
                        width = strokeWidth.toPx(),
                        cap = StrokeCap.Butt,
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(dashLength.toPx(), gapLength.toPx()),
                            0f
                        )
                    )

                    // The rectangle spans the whole canvas, so the stroke is centred on the edges
                    // and half its width lies outside the canvas bounds.
                    drawRect(
                        color = color,
                        style = stroke
                    )
                }
            }
        )

        content()
    }
}
