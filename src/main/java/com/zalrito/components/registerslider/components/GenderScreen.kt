/*
 * Draws one step of a registration flow: a progress bar, a title, a list of gender options, an
 * optional second list of options for whom to show to, a labelled switch and a bottom button.
 * GenderScreen keeps no state of its own. Every selection, the switch value and the button state
 * come in as parameters, and every tap goes back out through the matching action lambda. The
 * caller must update selectedGender, selectedShowTo or show and recompose before any change
 * appears on screen. GenderScreenPreview feeds it sample data.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.R
import com.zalrito.shared.models.registering.ICGender

@Composable
fun GenderScreen(
        progress: Float,
        title: String,
        gendersTitle: String,
        genders: List<ICGender>,
        selectedGender: ICGender?,
        showToTitle: String,
        showTos: List<ICGender>,
        selectedShowTo: ICGender?,
        showTitle: String,
        show: Boolean,
        button: String,
        enabled: Boolean,
        buttonLoading: Boolean,
        genderAction: (ICGender) -> Unit,
        showToAction: (ICGender) -> Unit,
        showAction: (Boolean) -> Unit,
        nextAction: () -> Unit) {

    // Only the top system-bar inset is applied, read in pixels through the current density. Left,
    // right and bottom are fixed at zero, so horizontal spacing comes only from the padding that
    // follows.
    Column(modifier = Modifier
        .fillMaxSize()
        .windowInsetsPadding(WindowInsets(
            left = 0,
            top = WindowInsets.systemBars.getTop(LocalDensity.current),
            right = 0,
            bottom = 0)
        )
        .padding(
            start = dimensionResource(R.dimen.general_margin_v5),
            top = 6.dp,
            end = dimensionResource(R.dimen.general_margin_v5),
            bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // Progress Bar
        Box(modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center) {
            // The progress value is passed through unchanged, and the indicator reads it as a
            // fraction of its track. For example, the preview's 0.3f fills about 30% of the bar.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.colorPrimary5),
                backgroundColor = colorResource(R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
        }

        // Title
        BiggerText(text = title.uppercase(), size = BiggerSize.H3, modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 20.dp))

        // I'm
        SectionTitleText(
                text = gendersTitle,
                modifier = Modifier
                        .padding(top = 20.dp, bottom = dimensionResource(R.dimen.general_margin_v5)))

        // The list wraps its content toward the top start rather than filling the column, so the
        // sections below follow directly after it.
        LazyColumn(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {

            // Each entry is looked up by its index. Because the key is null, Compose tells the
            // items apart by position, not by gender id.
            items(genders.size,key=null) { index ->
                val gender = genders[index]
                Column {
                    val value = gender.value
                    // Selection is decided by comparing ids, not whole objects. A selected value
                    // with a matching id but different text still highlights the option; a null
                    // selection highlights none.
                    val isSelected = (selectedGender != null && gender.id == selectedGender.id)
                    // Id 0 turns on the disclosure flag and any id above 2 turns on the dismiss
                    // flag. Ids 1 and 2 get neither. For example, with the preview's ids 1, 2 and
                    // 0, only the third option shows a disclosure.
                    val isIdZero = gender.id == 0
                    val isIdAboveTwo = gender.id > 2
                    BlueSelectorButton(text = value,
                            selected = isSelected,
                            disclosure = isIdZero,
                            dismiss = isIdAboveTwo,
                            onClick = {genderAction(gender)})
                    // The spacer sits inside each item's Column, so the general margin also
                    // follows the last option.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_margin_v5)))
                }
            }
        }


        // Show To
        if (showTos.isNotEmpty()) {

            // This title and its list are only composed when showTos has at least one entry.
            // Otherwise the screen goes straight from the gender list to the switch row.
            SectionTitleText(
                    text = showToTitle,
                    modifier = Modifier
                            .padding(top = 10.dp, bottom = dimensionResource(R.dimen.general_margin_v5)))

            LazyColumn(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {

                items(showTos.size, key = null) { index ->

                    val gender = showTos[index]
                    Column {

                        val value = gender.value
                        // As in the gender list, the match is by id, and a null selectedShowTo
                        // leaves every option unselected.
                        val isSelected = (selectedShowTo != null && gender.id == selectedShowTo.id)
                        // Unlike the gender list, every option here uses the same flags whatever
                        // its id: no disclosure, dismiss always on.
                        BlueSelectorButton(text = value,
                                selected = isSelected,
                                disclosure = false,
                                dismiss = true,
                                onClick = {showToAction(gender)})
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_margin_v5)))
                    }
                }
            }
        }

        // Show My gender
        Row(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

            // Weight 1f gives the label all the row width the switch does not need, which keeps
            // the switch at the end of the row.
            FunctionalText(
                    text = showTitle,
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth())

            // The switch only shows the show parameter. onCheckedChange passes the requested value
            // to showAction, and the switch moves only once the caller supplies the new value.
            Switch(checked = show,
                    onCheckedChange = {showAction(it)},
                    colors = SwitchDefaults.colors(
                            checkedThumbColor = colorResource(R.color.colorWhite),
                            checkedTrackColor = colorResource(R.color.colorPrimary5),
                            checkedTrackAlpha = 1f,
                            uncheckedThumbColor = colorResource(R.color.colorWhite),
                            uncheckedTrackColor = colorResource(R.color.colorGreyMid),
                            uncheckedTrackAlpha = 1f))
        }

                // This weighted spacer takes up whatever height is left in the full-size Column,
                // which pushes the button to the bottom of the screen.
                Spacer(modifier = Modifier.weight(1f))

                // Whether the button is enabled and whether it shows loading is left to the
                // caller. A tap just calls nextAction.
                PrimaryButton(button, enabled, buttonLoading, { nextAction() })

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_margin_v5)))
    }
}

@Preview
@Composable
fun GenderScreenPreview() {

    val genders = listOf(
        ICGender(1,"a"),
        ICGender(2,"b"),
        ICGender(0,"c"))
    // This selection has the same id as the first entry but empty text, so the first option "a"
    // still shows as selected because matching goes by id.
    val selectedGender = ICGender(1,"")
    // With a single show-to option, the second section is composed. Since selectedShowTo is null,
    // that option appears unselected.
    val showTos = listOf(ICGender(1,"a"))
    GenderScreen(
        progress = 0.3f,
        title = "What's your gender",
        gendersTitle = "I'm",
        genders = genders,
        selectedGender = selectedGender,
        showToTitle = "Show to",
        showTos = showTos,
        selectedShowTo = null,
        showTitle = "show my gender",
        show = false,
        button = "Continue",
        enabled = false,
        buttonLoading = false,
        genderAction = { },
        showToAction = { },
        showAction =  { },
        nextAction = { })
}
