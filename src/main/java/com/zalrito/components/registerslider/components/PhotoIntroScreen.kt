/*
 * Renders one intro step of a registration flow: a rounded step-progress bar, an uppercased title,
 * a scrolling list of bullet points and a primary button that calls nextAction. The caller owns
 * all state. progress is the step bar's fraction from 0 to 1, and uploadProgress is an integer
 * percentage. While uploadProgress is above zero, the button is disabled and a second bar shows
 * the upload; otherwise a spacer takes its place. The preview shows the screen mid-upload with
 * sample strings.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
fun PhotoIntroScreen(progress: Float,
                     uploadProgress: Int,
                     title: String,
                     points: List<String>,
                     button: String,
                     nextAction: () -> Unit) {

    // Density is needed to turn the system bars' top inset into pixels, so only the top inset is
    // padded here and the bottom and sides are left alone.
    val density = LocalDensity.current

    // The first positional padding argument is start, so the column gets margin on the start and
    // end sides, 6.dp on top and no bottom padding.
    Column(Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                    WindowInsets(
                            top =
                            WindowInsets.systemBars
                                    .getTop(density))
            )
            .padding(
                    dimensionResource(id = R.dimen.general_margin_v5),
                    top = 6.dp,
                    end = dimensionResource(id = R.dimen.general_margin_v5)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

        // The box has a fixed height of 50.dp and pads all sides by the margin, so the bar sits
        // narrower than the column and is centred vertically.
        Box(Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(
                        dimensionResource(id = R.dimen.general_margin_v5)
                ),
                contentAlignment = Alignment.Center) {

            LinearProgressIndicator(progress = progress,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.colorPrimary5),
                    backgroundColor = colorResource(id = R.color.colorGreyMid),
                    strokeCap = StrokeCap.Round)

        }

        // The 72.dp bottom padding sets the gap between the title and the list.
        BiggerText(text = title.uppercase(),
                size = BiggerSize.H3,
                Modifier
                        .fillMaxWidth()
                        .padding(
                                start = dimensionResource(id = R.dimen.general_margin_v5),
                                top = dimensionResource(id = R.dimen.general_margin_and_half_v5),
                                end = dimensionResource(id = R.dimen.general_margin_v5),
                                bottom = 72.dp
                        ))
        // The weight with fill gives the list all the height left after the fixed children, so a
        // long list scrolls instead of pushing the button off screen.
        LazyColumn(modifier = Modifier
                .weight(1f, true)
                .align(Alignment.CenterHorizontally)) {

            // Each string becomes one PhotoIntroItem; an empty list leaves only blank space.
            items(points) { item ->

                PhotoIntroItem(item)

            }

        }

        Spacer(Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))

        // The button stays disabled while an upload is in progress
        PrimaryButton(text = button, enabled = uploadProgress == 0, onClick = { nextAction() })

        if (uploadProgress > 0) {

            // The percentage is scaled to a fraction, so 70 becomes 0.7f and the bar is 70% full.
            LinearProgressIndicator(progress = uploadProgress / 100f,
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(
                                    dimensionResource(id = R.dimen.general_quarter_margin_v5)
                            ),
                    color = colorResource(id = R.color.colorSecondary5),
                    backgroundColor = colorResource(id = R.color.colorGreyMid),
                    strokeCap = StrokeCap.Round)

            // The upload bar plus this spacer replaces the plain spacer below, so the space under
            // the button changes only a little when an upload starts.
            Spacer(Modifier.height(
                    dimensionResource(id = R.dimen.general_three_quarters_margin_v5))
            )

        } else {

            Spacer(Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))

        }

    }

}

@Preview
@Composable
fun PhotoIntroScreenPreview() {

    val list = listOf(
            "Face clearly visible",
            "Just you \u2013 not a group shot",
            "No sunglasses",
            "High quality- no mirror selfies"
    )

    // Passing 70 shows the disabled button with the upload bar at 70% and the step bar at 30%.
    PhotoIntroScreen(0.3f,
            70,
    "I want to date...",
    list,
    "Continue",
    {})
}
