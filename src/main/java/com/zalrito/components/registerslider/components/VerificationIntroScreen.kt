/*
 * Draws one full-screen step made of a progress bar, a centered icon, an uppercased title, body
 * text and a primary button held at the bottom. The caller passes in all text, the progress value
 * and the button's loading flag. The screen keeps no state of its own and only passes button taps
 * on to nextAction. The preview at the end fills the layout with sample values.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.R

import java.util.Locale

@Composable
fun VerificationIntroScreen(
    progress: Float,
    title: String,
    text: String,
    button: String,
    buttonLoading : Boolean,
    nextAction: () -> Unit,
) {
    // The parameter is shadowed by its uppercased form, and Locale.ROOT keeps the result the same
    // whatever the device locale is, so the preview's "looks good" is shown as "LOOKS GOOD".
    val title = title.uppercase(Locale.ROOT)

    // Only the top system-bar inset is read, at the current density, and applied, so the bottom
    // spacing comes from the trailing spacer rather than from window insets.
    Column(
        Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets(top = WindowInsets.systemBars.getTop(LocalDensity.current))
            )
            .padding(
                start = dimensionResource(id = R.dimen.general_margin_v5),
                top = 6.dp,
                end = dimensionResource(id = R.dimen.general_margin_v5),
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed 50dp height, minus the margin padding on every side, leaves a strip in which
        // the bar is centered vertically.
        Box(
            Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center
        ) {
            // The progress value is taken as a fraction from 0 to 1, so the preview's 0.3f fills
            // about 30% of the track.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
                // Color filled
                color = colorResource(id = R.color.colorPrimary5),
                // Color back
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
    // The alignment here overrides the column's Start alignment for the icon only.
    Image(
        painter = painterResource(id = R.drawable.icon_verification),
        contentDescription = null,
        modifier = Modifier
            .size(90.dp)
            .align(alignment = Alignment.CenterHorizontally)
    )
        BiggerText(
            text = title,
            size = BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.general_margin_v5),
                    top = dimensionResource(R.dimen.general_double_margin_v5),
                    end = dimensionResource(R.dimen.general_margin_v5),
                    bottom = dimensionResource(R.dimen.general_half_margin_v5),
                ),
        )

        ParagraphText(
            text = text,
            weight = ParagraphWeight.Regular,
            size = ParagraphSize.Small,
        )

        // This weighted spacer takes all leftover height and pushes the button to the bottom; when
        // the content fills the screen it gets no height.
        Spacer(modifier = Modifier.weight(1f))

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))

        // The trailing lambda is the click handler, and the loading flag is passed through
        // unchanged.
        PrimaryButton(
            text = button,
            loading = buttonLoading,
        ) {
          nextAction()
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
    }
}

@Preview
@Composable
fun VerificationIntroScreenPreview() {
    VerificationIntroScreen(
        progress = 0.3f,
        title = "looks good",
        text = "You can add more photos after verification",
        button = "Continue",
        buttonLoading = false,
        nextAction = { },
    )
}
