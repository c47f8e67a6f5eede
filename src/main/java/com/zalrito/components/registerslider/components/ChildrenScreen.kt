/*
 * Draws one registration step: a progress bar, an uppercase title, a scrollable list of options
 * and a primary button at the bottom. It holds no state of its own. The caller passes in the
 * options and the current selection and receives taps through the two callbacks. An option is
 * shown as selected by matching its id against the selection, not by object identity.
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
import com.zalrito.shared.models.registering.ICChildren

/**
 * The column weight on the list makes it take all the height left after the progress bar, title,
 * spacers and button, so the button stays at the bottom and only the list scrolls.
 */
@Composable
fun ChildrenScreen(
    progress: Float,
    title: String,
    children: List<ICChildren>,
    selectedChildren: ICChildren?,
    button: String,
    enabled: Boolean,
    buttonLoading: Boolean,
    childrenAction: (ICChildren) -> Unit,
    nextAction: () -> Unit,
) {
    // The density turns the system-bar top inset into pixels for the fixed WindowInsets below.
    // Only the top inset is applied, so the column gets no bottom or side system-bar padding.
    val density = LocalDensity.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets(top = WindowInsets.systemBars.getTop(density = density)))
            .padding(start = dimensionResource(id = R.dimen.general_margin_v5),
                top = 6.dp,
                end = dimensionResource(id = R.dimen.general_margin_v5),
                bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // Progress bar
        Box(modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center) {
            // The progress value is the filled fraction of the track: the preview's 0.3f fills
            // about 30 percent.
            LinearProgressIndicator(progress,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorPrimary5),
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                strokeCap = StrokeCap.Round)
        }

        // Title
        BiggerText(title.uppercase(),
            BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 60.dp))

        // List of options
        LazyColumn(Modifier.weight(1f)) {
            items(children) { child ->
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Id 0 picks the separate zero-style button. In the preview, "Prefer not to
                    // say" has id 0 and gets it, while both id 150 entries get the blue button.
                    if (child.id == 0) {
                        ZeroBlueSelectorButton(child.value,
                            selected = (child.id == selectedChildren?.id),
                            onClick = { childrenAction(child) })
                    } else {
                        BlueSelectorButton(child.value,
                            selected = (child.id == selectedChildren?.id),
                            disclosure = false,
                            dismiss = false,
                            onClick = { childrenAction(child) })
                    }
                    // This spacer follows every option, including the last one, so the list ends
                    // with one margin of space.
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
                }
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))

        // Button
        PrimaryButton(button, enabled = enabled, loading = buttonLoading, onClick = { nextAction() })

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))

    }
}

@Preview(showBackground = true)
@Composable
fun ChildrenScreenPreview() {
    val list = listOf(ICChildren(150, "150"),
        ICChildren(150, "150"),
        ICChildren(0, "Prefer not to say"))
    // The trailing lambda is nextAction and the {} before it is childrenAction. Because enabled is
    // false, the preview shows the button disabled.
    ChildrenScreen(0.3f, "I want to date...", list, null, "Continue", false, false, {}) {}
}
