// Stand-in for the Compose pager-indicator library's internals (not served by the registry here):
// the default dot, a filled circle; PagerIndicatorInternal tints it.
package mx.platacard.pagerindicator.internal

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

internal object CirclePainter : Painter() {
    override val intrinsicSize: Size = Size.Unspecified

    override fun DrawScope.onDraw() {
        drawCircle(Color.White)
    }
}
