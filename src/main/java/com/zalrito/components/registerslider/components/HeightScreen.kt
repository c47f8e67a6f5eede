/*
 * Renders a registration step where the user picks a height from a scrolling list and then
 * continues. HeightScreen keeps no state of its own. The caller supplies the items, the current
 * selection, the progress and the button flags, and receives taps through heightAction and
 * nextAction. A highlight therefore moves only when the caller passes a new selectedHeight. The
 * column stacks a progress bar, an uppercased title, a weighted list of selector buttons and a
 * primary button below it, and HeightScreenPreview drives it with sample data.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.Spacer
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
internal fun HeightScreen(
    progress: Float,
    title: String,
    heights: List<HeightItem>,
    selectedHeight: HeightItem?,
    button: String,
    enabled: Boolean,
    buttonLoading: Boolean,
    heightAction: (height: HeightItem) -> Unit,
    nextAction: () -> Unit
) {
    // Density is needed because the system-bar top inset is read in pixels and rebuilt as a
    // WindowInsets value.
    val localDensity = LocalDensity.current
    // Only the top system-bar inset is applied here; bottom and side insets are not, so the bottom
    // gap comes from the final spacer alone.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets(
                    top = WindowInsets.Companion.systemBars.getTop(localDensity)
                )
            )
            .padding(
                start = dimensionResource(id = R.dimen.general_margin_v5),
                top = 6.dp,
                end = dimensionResource(id = R.dimen.general_margin_v5),
                bottom = 0.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 50dp box also pads general_margin_v5 on every side, so the bar is drawn narrower
        // than the screen content and centred vertically inside that height.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(
                    dimensionResource(id = R.dimen.general_margin_v5)
                ),
            contentAlignment = Alignment.Center
        ) {
            // progress is a 0 to 1 fraction of the track; the preview's 0.3f fills about 30
            // percent of it.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorPrimary5),
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
        }

        BiggerText(
            text = title.uppercase(),
            size = BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 20.dp,
                    end = 24.dp,
                    bottom = 60.dp
                )
        )

        // weight(1f, true) gives the list all height left after the bar, title, button and
        // spacers, so the button stays at the bottom and the list scrolls instead of pushing it
        // off screen.
        LazyColumn(
            modifier = Modifier.weight(1f, true),
            content = {
                items(heights) { item ->

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Selection compares the height field, not the object or its label, so
                        // every item sharing the selected height is highlighted, and a null
                        // selection highlights none.
                        BlueSelectorButton(
                            text = item.value,
                            selected = selectedHeight != null && selectedHeight.height == item.height,
                            disclosure = false,
                            dismiss = false,
                            onClick = { heightAction(item) }
                        )

                        // The spacer follows every item, including the last, so the list always
                        // ends with one margin of blank space.
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
                    }

                }
            }
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))

        // Whether the button can be pressed or shows loading is decided entirely by the caller
        // through enabled and buttonLoading.
        PrimaryButton(
            text = button,
            enabled = enabled,
            loading = buttonLoading,
            onClick = { nextAction() },
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))

    }
}

@Preview(showBackground = true)
@Composable
fun HeightScreenPreview() {
    // Eight entries repeat identical values and one differs, giving more rows than fit, so the
    // preview shows the list scrolling.
    val list = listOf<HeightItem>(
        HeightItem(
            150,
            "150"
        ),
        HeightItem(
            150,
            "150"
        ),
        HeightItem(
            150,
            "150"
        ),
        HeightItem(
            150,
            "150"
        ),
        HeightItem(
            150,
            "150"
        ),
        HeightItem(
            150,
            "150"
        ),
        HeightItem(
            150,
            "150"
        ),
        HeightItem(
            150,
            "150"
        ),
        HeightItem(
            151,
            "151"
        )
    )
    // With selectedHeight null and enabled false, the preview shows no highlighted row and a
    // disabled button.
    HeightScreen(
        progress = 0.3f,
        title = "I want to date...",
        heights = list,
        selectedHeight = null,
        button = "Continue",
        enabled = false,
        buttonLoading = false,
        heightAction = {},
        nextAction = {}
    )
}
