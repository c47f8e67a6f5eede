/*
 * Renders one slide of a registration flow where the user picks a single dating intention. The
 * caller owns all state: it passes in the progress, the list, the current selection and the button
 * flags, and gets clicks back through datingIntentionsAction and nextAction, so the screen stores
 * nothing itself. The layout runs top to bottom as progress bar, uppercased title, a scrolling
 * list that takes the leftover height, then the next button below it.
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
import com.zalrito.shared.models.registering.ICDatingIntention

/*
==================================================================================================================
Dating intention selector
==================================================================================================================
@progress: to set the progress bar percent
@title: Title for screen
@datingIntentions: Dating intentions list
@selectedDatingIntentions: the user's selected dating intentions
@button: text of the next button
@enabled: whether the next button is enabled
@buttonLoading: whether the next button shows loading
@datingIntentionsAction: to set the dating intention clicked (selected)
@nextAction: to launch action delegate for next slide
 */
@Composable
fun DatingIntentionsScreen(progress: Float,
                           title:String,
                           datingIntentions:List<ICDatingIntention>,
                           selectedDatingIntentions:ICDatingIntention?,
                           button:String,
                           enabled:Boolean,
                           buttonLoading:Boolean,
                           datingIntentionsAction:(ICDatingIntention) -> Unit,
                           nextAction:() -> Unit){
    // Only the top system-bar inset is applied, converted to pixels with LocalDensity; bottom
    // padding is zero, so the trailing spacer is what keeps the button away from the lower edge.
    Column(modifier = Modifier
        .fillMaxSize()
        .windowInsetsPadding(WindowInsets(top = WindowInsets.systemBars.getTop(LocalDensity.current)))
        .padding(
            start = dimensionResource(R.dimen.general_margin_v5),
            top = 6.dp,
            end = dimensionResource(R.dimen.general_margin_v5),
            bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        Box(modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center){

            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(R.color.colorPrimary5),
                backgroundColor = colorResource(R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
        }

        BiggerText(modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                top = 20.dp,
                end = 24.dp,
                bottom = 60.dp),
            text = title.uppercase(),
            size = BiggerSize.H3
        )
        // weight(1f, true) makes the list fill whatever height the progress bar, title, spacers
        // and button leave, so a long list scrolls inside that space instead of pushing the button
        // off screen.
        LazyColumn(Modifier.weight(1f, true)) {
            // Items are addressed by index, so every entry is drawn in list order; an empty list
            // leaves a blank area above the button.
            items(datingIntentions.count()) { index ->
                val item = datingIntentions[index]
                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start){
                    // A blank id or an id of exactly "0" selects the Zero variant; for example, an
                    // id of "150" goes to BlueSelectorButton instead.
                    if (item.id.isBlank() || item.id == "0")
                        // Selection is matched by id, not by object: when selectedDatingIntentions
                        // is null nothing is highlighted, and entries that share an id are all
                        // highlighted together.
                        ZeroBlueSelectorButton(text = item.value,
                            selected = selectedDatingIntentions?.id == item.id
                        ){
                            // The click only reports the item; the highlight changes only after
                            // the caller passes a new selectedDatingIntentions back in.
                            datingIntentionsAction(item)
                        }
                    else BlueSelectorButton(text = item.value,
                        selected = selectedDatingIntentions?.id == item.id, false, false){
                        datingIntentionsAction(item)
                    }
                    Spacer(modifier = Modifier.
                    height(dimensionResource(R.dimen.general_margin_v5))
                    )
                }
            }

        }
        Spacer(modifier = Modifier
            .height(dimensionResource(R.dimen.general_margin_v5)
            ))

        // enabled and loading come straight from the caller, so the screen does not check whether
        // anything has been selected before allowing next.
        PrimaryButton(text = button, enabled = enabled, loading = buttonLoading){
            nextAction()
        }

        Spacer(modifier = Modifier
            .height(dimensionResource(R.dimen.general_margin_v5)
            ))
    }
}

@Preview
@Composable
fun DatingIntentionsScreenPreview(){
    // With progress 0.3 the bar is 30% filled; all three entries have id "150" and use
    // BlueSelectorButton, and enabled = false shows the button in its disabled state.
    DatingIntentionsScreen(
        progress = 0.3f,
        title = "I want to date...",
        datingIntentions = listOf(
            ICDatingIntention("150","150"),
            ICDatingIntention("150","150"),
            ICDatingIntention("150","150")
        ),
        button = "Continue",
        enabled = false,
        buttonLoading = false,
        selectedDatingIntentions = null,
        datingIntentionsAction = {},
        nextAction = {}
    )
}
