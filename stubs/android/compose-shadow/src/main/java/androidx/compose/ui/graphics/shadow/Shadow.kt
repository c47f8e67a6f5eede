// Stand-in for Compose UI 1.9's androidx.compose.ui.graphics.shadow.Shadow: the build uses
// Compose UI 1.7, which lacks it. Only the members the app calls.
package androidx.compose.ui.graphics.shadow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

data class Shadow(
    val radius: Dp,
    val color: Color = Color.Black,
    val spread: Dp = 0.dp,
    val offset: DpOffset = DpOffset(0.dp, 0.dp),
)
