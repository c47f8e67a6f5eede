/*
 * Renders one step of a registration flow in which the user picks a family plan from a scrolling
 * list and then continues. It holds no state of its own: the caller supplies the progress, the
 * list, the current selection and the button state, and gets taps back through familyPlanAction
 * and nextAction. The top of the column is padded by the system bar inset, then a progress bar, an
 * uppercased title, the list and a primary button are stacked.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Spacer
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
import com.zalrito.shared.models.registering.ICFamilyPlan

/**
 * A tap only reports the tapped plan; the highlight changes only when the caller passes that plan
 * back as selectedFamilyPlan on the next composition.
 */
@Composable
fun FamilyPlansScreen(progress: Float, title: String, familyPlans: List<ICFamilyPlan>, selectedFamilyPlan: ICFamilyPlan?, button: String, enabled: Boolean, buttonLoading: Boolean, familyPlanAction: (ICFamilyPlan) -> Unit, nextAction: () -> Unit) {

    // getTop needs the density because it returns the system bar inset in pixels; only that top
    // inset is applied, so the sides and bottom are left unpadded.
    val density = LocalDensity.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets(
                    top = WindowInsets.systemBars.getTop(density)
                )
            )
            .padding(start = dimensionResource(id = R.dimen.general_margin_v5), top = 6.dp, end = dimensionResource(id = R.dimen.general_margin_v5), bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed 50dp height includes the general_margin_v5 padding on every side, so the bar
        // is drawn in whatever height remains after that padding.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center
        ) {
            // progress is a fraction, so the preview's 0.3f fills 30% of the track.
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
                .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 60.dp)
        )

        // weight(1f, true) gives the list all the height left over, so the button below stays at
        // the bottom and long lists scroll instead of pushing it off screen.
        LazyColumn(
            modifier = Modifier
                .weight(1f, true)
        ) {
            items(familyPlans) { familyPlan ->
                Column (
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // A blank id or "0" marks the zero option, which gets its own selector
                    if(familyPlan.id.isNotBlank() && familyPlan.id != "0") {
                        BlueSelectorButton(
                            text = familyPlan.value,
                            selected = selectedFamilyPlan?.id == familyPlan.id,
                            false,
                            false,
                            onClick = {
                                familyPlanAction(familyPlan)
                            }
                        )
                    }
                    else {
                        ZeroBlueSelectorButton(
                            text = familyPlan.value,
                            selected = selectedFamilyPlan?.id == familyPlan.id,
                            onClick = {
                                familyPlanAction(familyPlan)
                            }
                        )
                    }

                    // This spacer follows every item, including the last one.
                    Spacer(Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
                }
            }
        }

        Spacer(Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))

        // enabled and buttonLoading are passed through unchanged; the click only calls nextAction.
        PrimaryButton(
            text = button,
            enabled = enabled,
            loading = buttonLoading,
            onClick = {
                nextAction()
            }
        )

        Spacer(Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
    }
}

@Preview
@Composable
fun FamilyPlansScreenPreview() {

    // All three sample entries share the id "150" and nothing is selected, so the preview draws
    // three unhighlighted regular selectors and a disabled button.
    val familyPlanModels = listOf(
        ICFamilyPlan("150", "150"),
        ICFamilyPlan("150", "150"),
        ICFamilyPlan("150", "150")
    )

    FamilyPlansScreen(
        progress = 0.3f,
        title = "I want to date...",
        familyPlans = familyPlanModels,
        selectedFamilyPlan = null,
        button = "Continue",
        enabled = false,
        buttonLoading = false,
        familyPlanAction = { },
        nextAction = { }
    )
}
