/*
 * Renders one onboarding survey step as a stateless screen: a progress bar, the first question's
 * title, a scrollable list of that question's options, and a bottom button. The caller keeps the
 * selection state. It passes the current option and sub-option in and receives the user's choices
 * back through selectOption and selectSubOption, and the screen only decides what to draw from
 * them. A selected option with sub-options expands into check buttons. A selected plain option
 * with a non-blank placeholder reveals a text field whose edits go to validateTextAction. Both the
 * keyboard Next key and the bottom button call nextAction.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.R
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.ic
import com.zalrito.shared.models.survey.OnboardingSurveyAction
import com.zalrito.shared.models.survey.OnboardingSurveyOption
import com.zalrito.shared.models.survey.OnboardingSurveyQuestion
import com.zalrito.shared.models.survey.OnboardingSurveySubOption

/**
 * Apart from the typed text, all state comes from the caller: progress drives the bar, and
 * buttonEnabled and buttonLoading only affect the bottom button. questions and actions must be
 * non-empty, because first() and last() throw NoSuchElementException on an empty list.
 */
@Composable
fun SurveyScreen(
    progress: Float,
    questions: List<OnboardingSurveyQuestion>,
    selectedOption: OnboardingSurveyOption?,
    selectedSubOption: OnboardingSurveySubOption?,
    actions: List<OnboardingSurveyAction>,
    buttonEnabled: Boolean,
    buttonLoading: Boolean,
    selectOption: (OnboardingSurveyOption) -> Unit,
    selectSubOption: (OnboardingSurveySubOption) -> Unit,
    validateTextAction: (String) -> Unit,
    nextAction: () -> Unit
) {

    // The density turns the system bar's top inset into the pixel value that WindowInsets takes
    // below. The newValue below is a single string shared by every option's text field. It is kept
    // across recompositions, so switching to another placeholder option shows the text typed under
    // the previous one.
    val density = LocalDensity.current
    // Saved text field data
    var newValue by remember { mutableStateOf("") }
    // Only the top system bar inset is applied, so the content clears the status bar. The bottom
    // edge gets 0 dp of padding, and the side margins come from general_margin_v5.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                insets = WindowInsets(
                    top = WindowInsets.systemBars.getTop(density),
                ),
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
        // The box has a fixed height of 50 dp and general_margin_v5 padding on every side, so the
        // bar is centered in whatever height remains after that padding.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center
        ) {
            // progress is a fraction of the full width; for example, 0.25f fills the left quarter,
            // and 1f fills the whole track.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorPrimary5),
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                strokeCap = StrokeCap.Round,
            )
        }
        // Only the first question is shown, uppercased, so any later entries in questions have no
        // effect on this screen.
        BiggerText(
            text = questions.first().title.uppercase(),
            size = BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.general_margin_and_half_v5),
                    top = 20.dp,
                    end = dimensionResource(id = R.dimen.general_margin_and_half_v5),
                    bottom = dimensionResource(id = R.dimen.general_double_margin_v5)
                )
        )
        // An empty options list leaves the weighted area blank, but the title and the button still
        // render.
        val options = questions.first().options
        // weight 1f gives the list all the height left over after the header and the bottom
        // spacers and button, so the button stays pinned at the bottom while the options scroll.
        LazyColumn(modifier = Modifier.weight(weight = 1f, fill = true)) {
            // Rows are addressed by index with no key, so if options change order between
            // compositions, rows are rebound by position.
            items(options.size) {
                val element = options[it]
                // Each row stacks an option with its expanded sub-options or text field, followed
                // by the separator spacer, so the whole group scrolls as one item.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // State
                    val optionSelected = selectedOption?.internalName == element.internalName
                    // Both selections are matched by internalName rather than by object identity,
                    // so a different instance with the same name still shows as selected. A null
                    // selectedOption or selectedSubOption highlights nothing.
                    val subElementSelected = selectedSubOption?.internalName

                    val subOptions = element.subOptions
                    // An empty sub-option list is treated the same as null, so that option falls
                    // through to the plain check button branch.
                    if (subOptions != null && subOptions.isNotEmpty()) {
                        // Multi options
                        BlueMultiSelectorButton(
                            text = element.title,
                            selected = optionSelected,
                            onClick = { selectOption(element) },
                        )
                        // Set sub options for click option
                        if (optionSelected) {
                            // Sub-options are drawn only beneath the selected option, so at most
                            // one group is expanded at a time, and each sub-option gets a 1 dp gap
                            // above it.
                            for (subElement in subOptions) {
                                // Separator for sub options
                                Spacer(modifier = Modifier.height(1.dp))

                                // A click only reports the sub element to the caller. The check
                                // mark appears once the caller passes that element back as
                                // selectedSubOption.
                                BlueMultiSelectorCheckButton(
                                    text = subElement.title,
                                    selected = subElementSelected == subElement.internalName,
                                    onClick = { selectSubOption(subElement) },
                                )
                            }
                        }
                    } else {
                        // Basic question
                        BlueSelectorCheckButton(
                            text = element.title,
                            selected = optionSelected,
                            false,
                            onClick = { selectOption(element) },
                        )
                        // The field appears only for the selected basic option whose placeHolder
                        // is non-null and not blank. A placeholder of only spaces shows no field.
                        if (optionSelected) {
                            // Free text input when the option has a placeholder
                            element.placeHolder?.let { hint ->
                                if (hint.isNotBlank()) {
                                    // The !! on placeHolder further down relies on this let block
                                    // having already confirmed that the value is non-null.
                                    Spacer(modifier = Modifier.height(1.dp))
                                    // onValueChange stores the new text before calling
                                    // validateTextAction, so the caller checks the same string
                                    // that the field will display. The Next key calls nextAction
                                    // directly, whatever the value of buttonEnabled.
                                    OutlinedTextField(
                                        value = newValue,
                                        onValueChange = {
                                            newValue = it
                                            validateTextAction(newValue)
                                        },
                                        modifier = Modifier
                                            .height(dimensionResource(id = R.dimen.button_height_v4))
                                            .fillMaxWidth()
                                            .padding(0.dp),
                                        readOnly = false,
                                        textStyle = TextStyle(
                                            color = colorResource(id = R.color.colorPrimary5),
                                            fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis)))
                                        ),
                                        label = null,
                                        placeholder = {
                                            FunctionalText(
                                                text = element.placeHolder!!,
                                                weight = FunctionalWeight.Regular,
                                                size = FunctionalSize.Base,
                                                textAlign = TextAlign.Start,
                                                modifier = Modifier.fillMaxWidth(),
                                                color = colorResource(id = R.color.colorGreyDark)
                                            )
                                        },
                                        keyboardOptions = KeyboardOptions(
                                            autoCorrectEnabled = false,
                                            keyboardType = KeyboardType.Text,
                                            imeAction = ImeAction.Next
                                        ),
                                        keyboardActions = KeyboardActions(
                                            onNext = {
                                                nextAction()
                                            }
                                        ),
                                        singleLine = true,
                                        shape = RectangleShape,
                                        colors = TextFieldDefaults.outlinedTextFieldColors(
                                            backgroundColor = colorResource(id = R.color.colorWhite),
                                            focusedBorderColor = Color.Transparent,
                                            unfocusedBorderColor = Color.Transparent,
                                            errorBorderColor = colorResource(id = R.color.colorVermilion5),
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Separator for options
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
                }
            }
        }
        // Spacer button
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
        // Next Action Button
        PrimaryButton(
            text = actions.last().name,
            enabled = buttonEnabled,
            loading = buttonLoading,
            onClick = { nextAction() }
        )
        // Spacer button
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
    }
}

@Preview
@Composable
fun SurveyScreenPreview() {
}
