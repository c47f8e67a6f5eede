/*
 * Builds an animated shimmer: an infinite transition slides a repeating light and dark horizontal
 * gradient back and forth, and a Modifier extension paints that gradient as a background, passing
 * its own light gray defaults to the brush function.
 */
package com.zalrito.utils.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Returns a gradient whose position follows a float animated from 0 to targetValue and back, each
 * leg lasting animationDuration milliseconds.
 */
@Composable
fun rememberShimmerBrush(
    targetValue: Float = 1000f,
    animationDuration: Int = 1000,
    shimmerColor: Color = Color.White.copy(alpha = 0.75f),
    backgroundColor: Color = Color.White.copy(alpha = 0.1f),
): Brush {
    val transition = rememberInfiniteTransition(label = "shimmer_transition")

    val transitionAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = animationDuration,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Reading the animated value here recomposes every frame; with the default 1000 the gradient
    // spans -1000 to 1000 at the start and 0 to 2000 at the peak.
    return Brush.horizontalGradient(
        colors = listOf(
            shimmerColor,
            backgroundColor,
            shimmerColor,
            backgroundColor
        ),
        startX = transitionAnim.value - targetValue,
        endX = transitionAnim.value + targetValue
    )
}

fun Modifier.shimmer(
    enabled: Boolean = true,
    targetValue: Float = 1000f,
    animationDuration: Int = 1000,
    shimmerColor: Color = Color.LightGray.copy(alpha = 0.75f),
    backgroundColor: Color = Color.LightGray.copy(alpha = 0.1f)
): Modifier = composed {
    // When disabled, adds nothing to the modifier chain.
    if (!enabled) return@composed this

    val brush = rememberShimmerBrush(
        targetValue = targetValue,
        animationDuration = animationDuration,
        shimmerColor = shimmerColor,
        backgroundColor = backgroundColor
    )

    then(Modifier.background(brush))
}
