// Stand-in for Compose foundation 1.8's TextAutoSize (Compose 1.8 is not fully served here; the app builds on
// 1.7). Only the members the app uses: callers describe an automatic text size; the 1.7 Text it reaches cannot
// apply one, so the description is carried and the text keeps its fixed size.
package androidx.compose.foundation.text

import androidx.compose.ui.unit.TextUnit

interface TextAutoSize {
    companion object {
        fun StepBased(minFontSize: TextUnit, maxFontSize: TextUnit, stepSize: TextUnit): TextAutoSize =
            StepBasedAutoSize(minFontSize, maxFontSize, stepSize)
    }
}

private data class StepBasedAutoSize(
    val minFontSize: TextUnit,
    val maxFontSize: TextUnit,
    val stepSize: TextUnit
) : TextAutoSize
