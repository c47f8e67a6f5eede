/*
 * Shows one verification step of a registration slider, top to bottom: a progress bar, an icon, an
 * uppercased title, a scrolling list of explanation points and a primary button. The caller owns
 * all state. The screen only reads its parameters and passes button clicks on to nextAction. The
 * list takes up the spare height, which keeps the button near the bottom.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.R

import java.util.Locale

@Composable
fun VerificationExplanationScreen(
    progress: Float,
    title: String,
    points: List<String>,
    button: String,
    enabled: Boolean,
    buttonLoading: Boolean,
    nextAction: () -> Unit,
) {
    // Density is needed to turn the system bar's top inset into a fixed WindowInsets value. Only
    // the top inset is applied, so no padding is added here for the bottom or side insets.
    val density = LocalDensity.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets(
                    top = WindowInsets.systemBars.getTop(
                        density
                    )
                )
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
        // Header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(dimensionResource(id = R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center
        ) {
            // The progress value is drawn as a fraction of the full width. For example, 0.3f fills
            // about 30 percent of the track.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorPrimary5),
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.icon_verification),
            contentDescription = null,
            modifier = Modifier
                .size(90.dp)
                .align(alignment = Alignment.CenterHorizontally)
        )

        // Locale.ROOT keeps the uppercasing the same on every device locale. Without it, a locale
        // such as Turkish would map "i" to a dotted capital.
        BiggerText(
            text = title.uppercase(Locale.ROOT),
            size = BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.general_margin_v5),
                    top = dimensionResource(id = R.dimen.general_double_margin_v5),
                    end = dimensionResource(id = R.dimen.general_margin_v5),
                    bottom = dimensionResource(id = R.dimen.general_margin_and_half_v5)
                )
        )

        // A weight of 1f with fill = true makes the list take all the height left over by the
        // header, icon, title, button and spacers. Long lists scroll inside that space. An empty
        // list leaves it blank.
        LazyColumn(modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .weight(weight = 1f, fill = true)
        ) {
            // Items are keyed by position. Each item gets the whole list plus its index rather
            // than a single string. If points is empty, no items are emitted.
            items(points.size) {
                VerificationExplanationItem(points = points, index = it)
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))

        // The enabled and loading flags go to PrimaryButton unchanged. PrimaryButton decides how
        // they affect clicks and how the button looks.
        PrimaryButton(
            text = button,
            enabled = enabled,
            loading = buttonLoading,
            onClick = nextAction
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
    }
}


@Preview
@Composable
fun VerificationExplanationScreenPreview() {
    // The sample values let the preview show a partly filled bar (0.3f) and a two-item list.
    VerificationExplanationScreen(
        progress = 0.3f,
        title = "looks good",
        points = listOf("You can add more", "photos after verification"),
        button = "Continue",
        enabled = true,
        buttonLoading = false,
        nextAction = {}
    )
}
