package com.zalrito.coredesignsystem

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun rememberShimmerBrush(
    targetValue: Float = 1000f,
    animationDuration: Int = 1000,
    shimmerColor: Color = Color.White.copy(alpha = 0.75f),
    backgroundColor: Color = Color.White.copy(alpha = 0.1f)
): Brush {
    // Create an InfiniteTransition to manage the animation
    val transition = rememberInfiniteTransition(label = "shimmer_transition")

    // Animate the position for the shimmer highlight
    val animatedValue by transition.animateFloat(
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

    // Define the gradient brush for the shimmer effect
    return Brush.horizontalGradient(
        colors = listOf(shimmerColor, backgroundColor, shimmerColor, backgroundColor),
        startX = animatedValue - targetValue,
        endX = animatedValue + targetValue
    )
}

/**
 * Modifier to add shimmer effect to any composable.
 *
 * @param enabled If true, the shimmer effect is applied.
 * @param targetValue The width of the shimmer wave. Adjust for wider or narrower gradient.
 * @param animationDuration Duration of one shimmer sweep.
 * @param shimmerColor Color of the shimmer highlight.
 * @param backgroundColor Base color to create contrast against the shimmer highlight.
 */
fun Modifier.shimmer(
    enabled: Boolean = true,
    targetValue: Float = 1000f,
    animationDuration: Int = 1000,
    shimmerColor: Color = Color.LightGray.copy(alpha = 0.75f),
    backgroundColor: Color = Color.LightGray.copy(alpha = 0.1f)
): Modifier = composed {
    // composed is needed because the brush must be remembered. When disabled, the modifier is
    // returned unchanged and no animation runs.
    if (!enabled) {
        this
    } else {
        this.then(
            Modifier.background(rememberShimmerBrush(targetValue, animationDuration, shimmerColor, backgroundColor))
        )
    }
}
