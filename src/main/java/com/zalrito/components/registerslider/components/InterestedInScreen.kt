/*
 * Shows one registration step in which the user picks a gender from a list and then continues.
 * InterestedInScreen holds no state of its own: the caller passes the progress, the options, the
 * current selection and the button's enabled and loading flags, and gets taps back through
 * genderAction and nextAction. The screen therefore changes only when the caller recomposes it
 * with new values. The preview feeds it fixed sample data.
 */
package com.zalrito.components.registerslider.components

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
import androidx.compose.foundation.layout.wrapContentSize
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
import com.zalrito.shared.models.registering.ICGender

/**
 * Null selectedGender means no option is shown as selected.
 */
@Composable
fun InterestedInScreen(
    progress: Float,
    title: String,
    genders: List<ICGender>,
    selectedGender: ICGender?,
    button: String,
    enabled: Boolean,
    buttonLoading: Boolean,
    genderAction: (ICGender) -> Unit,
    nextAction: () -> Unit
) {
    // Only the top system-bar inset is applied, converted with the current density, so content
    // clears the status bar while the bottom is left unpadded.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                insets = WindowInsets(
                    top = WindowInsets.systemBars.getTop(
                        LocalDensity.current
                    )
                )
            )
            .padding(
                start = dimensionResource(id = R.dimen.general_margin_v5),
                end = dimensionResource(id = R.dimen.general_margin_v5),
                top = 6.dp
            )
    ) {
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center,
        ) {
            // progress is passed straight through as a fraction, so 0.3f fills about a third of
            // the track.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.colorPrimary5),
                backgroundColor = colorResource(R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
        }
        // The title is uppercased here, so callers pass it in normal case.
        BiggerText(
            text = title.uppercase(),
            size = BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, top = 20.dp, bottom = 60.dp)
        )
        // wrapContentSize lets the list take only the height its items need, leaving the rest to
        // the weighted spacer below.
        LazyColumn(
            modifier = Modifier
                .wrapContentSize(align = Alignment.TopStart),
        ) {
            items(genders) {
                Column {
                    // An item counts as selected when its id equals selectedGender's id, so the
                    // two need not be the same instance; with ids 1, 2 and 0 and selectedGender
                    // null, none is selected.
                    BlueSelectorButton(
                        text = it.value,
                        selected = selectedGender?.id == it.id,
                        disclosure = false,
                        dismiss = false,
                    ) {
                        // The tap only reports the option; the highlight moves once the caller
                        // passes it back as selectedGender.
                        genderAction.invoke(it)
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
                }
            }
        }
        // Inside the Column, weight(1f) takes all remaining height and pushes the button to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            text = button,
            enabled = enabled,
            loading = buttonLoading
        ) {
            nextAction.invoke()
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
    }

}

@Preview(showBackground = true)
@Composable
fun InterestedInScreenPreview() {
    // Unnamed arguments bind by position, so they must follow the parameter order: title, genders,
    // then button, enabled, buttonLoading and the two callbacks.
    InterestedInScreen(
        progress = 0.3f,
        "I want to date...",
        listOf(
            ICGender(
                id = 1,
                value = "a"
            ),
            ICGender(
                id = 2,
                value = "b"
            ),
            ICGender(
                id = 0,
                value = "c"
            )
        ),
        selectedGender = null,
        "Continue",
        false,
        false,
        {
        },
        {
        }
    )
}
