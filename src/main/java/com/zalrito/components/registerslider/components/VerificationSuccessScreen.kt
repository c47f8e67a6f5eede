/*
 * Draws one full-screen step: a progress bar, an uppercased title, a body paragraph and a primary
 * button pinned to the bottom. It holds no state of its own, so the caller supplies the progress,
 * the texts and the button's loading flag, and receives button taps through nextAction.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.R

@Composable
fun VerificationSuccessScreen(
    progress: Float,
    title: String,
    text: String,
    button: String,
    buttonLoading: Boolean,
    nextAction: () -> Unit
) {
    // Only the top system-bar inset is applied, converted with the current density, and the bottom
    // padding is 0.dp, so content clears the status bar but the bottom edge relies on the trailing
    // spacer.
    Column (modifier = Modifier
        .fillMaxSize()
        .windowInsetsPadding(WindowInsets(top = WindowInsets.systemBars.getTop(LocalDensity.current)))
        .padding(
            start = dimensionResource(id = R.dimen.general_margin_v5),
            top = 6.dp,
            end = dimensionResource(id = R.dimen.general_margin_v5),
            bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The Box's margin padding stacks inside the Column's own side margins, so the bar is
        // indented twice as far horizontally as the Column content.
        Box(modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center
        ) {
            // progress is a fraction from 0f to 1f; 0f, as in the preview, shows only the grey
            // track.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorPrimary5),
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
        }
        // The title is uppercased here with the locale-independent uppercase(), so callers pass
        // normal-case text.
        BiggerText(title.uppercase(),
            BiggerSize.H3,
            Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.general_margin_v5),
                    top = dimensionResource(id = R.dimen.general_margin_and_half_v5),
                    end = dimensionResource(id = R.dimen.general_margin_v5),
                    bottom = dimensionResource(id = R.dimen.general_half_margin_v5),
                )
        )
        ParagraphText(
            text = text,
            weight = ParagraphWeight.Regular,
            size = ParagraphSize.Base
        )
        // This weighted spacer takes all remaining height, which pushes the button to the bottom;
        // without it the button would sit right under the paragraph.
        Spacer(Modifier.weight(1f))
        PrimaryButton(text = button, loading = buttonLoading,) {
            nextAction()
        }
        // This gap sets the button's distance from the bottom edge because the Column adds no
        // bottom padding or inset.
        Spacer(Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun VerificationSuccessScreenPreview(){
    VerificationSuccessScreen(progress = 0f, "looks good", "You can add more photos after verification", "Continue", false){}
}
