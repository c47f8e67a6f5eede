/*
 * Returns a vertical brush that runs from fully transparent at the top to 80% opaque black at the
 * bottom.
 */
package com.zalrito.coredesignsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun textBackground(): Brush {
    return Brush.verticalGradient(
        0f to Color.Transparent,
        1f to Color.Black.copy(alpha = 0.8f)
    )
}
