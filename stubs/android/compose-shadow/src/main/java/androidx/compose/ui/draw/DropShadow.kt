// Stand-in for Compose UI 1.9's Modifier.dropShadow: the build uses Compose UI 1.7, which lacks
// it. Drawn with the 1.7 elevation shadow in the shadow's colour (offset and spread are not drawn).
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow

fun Modifier.dropShadow(shape: Shape, shadow: Shadow): Modifier =
    this.shadow(elevation = shadow.radius, shape = shape, clip = false, ambientColor = shadow.color, spotColor = shadow.color)
