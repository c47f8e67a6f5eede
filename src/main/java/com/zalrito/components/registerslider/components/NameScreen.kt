/*
 * Renders one registration step in Compose: a progress bar, an uppercased title, a single-line
 * text input, an optional error line, an info line and a bottom button. The typed text lives only
 * in this composable's remembered state. Each edit is sent to validateAction, and the caller
 * answers through the error, errorText and enabled parameters on the next recomposition. Both the
 * keyboard's Next action and the button pass the current text to nextAction. The button is hidden
 * while the soft keyboard is open, so Next is then the only way to submit.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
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

/**
 * Validation is left to the caller, which should recompute error, errorText, enabled and
 * buttonLoading in response to validateAction. The opt-in is required because
 * WindowInsets.isImeVisible is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NameScreen(
    progress: Float,
    title: String,
    hint: String,
    error: Boolean,
    errorText: String?,
    info: String,
    button: String,
    enabled: Boolean,
    buttonLoading: Boolean,
    validateAction:(String) -> Unit,
    nextAction: (String) -> Unit
) {
    // getTop(density) gives the status bar inset in pixels, which is what the WindowInsets(top =
    // ...) constructor takes. Only the top inset is applied, so no padding is added for bottom or
    // side bars.
    val density = LocalDensity.current
    // The input starts empty and the caller cannot preset it. remember keeps the value across
    // recompositions but does not save it across activity recreation.
    var state by remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets(top = WindowInsets.systemBars.getTop(density))
            )
            .padding(
                start = dimensionResource(R.dimen.general_margin_v5),
                top = 6.dp,
                end = dimensionResource(R.dimen.general_margin_v5),
                bottom = 15.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The fixed 50dp height, minus the general margin on every side, leaves a thin band in
        // which the bar is centred.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(dimensionResource(R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center,
        ) {
            // progress is a fraction of the full width, so 0.3f fills 30% of the track.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth(),
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                color = colorResource(R.color.colorPrimary5),
                strokeCap = StrokeCap.Round,
            )
        }

        // The title is uppercased here, so callers pass it in normal case.
        BiggerText(
            text = title.uppercase(),
            size = BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp, 20.dp, 24.dp, 10.dp),
        )

        Spacer(modifier = Modifier.height(60.dp))

        // Both borders are transparent, so only errorBorderColor outlines the field, and only
        // while error is true. The text also turns vermilion in that state.
        OutlinedTextField(
            value = state,
            onValueChange = {
                state = it
                validateAction(state)
            },
            modifier = Modifier
                .height(dimensionResource(R.dimen.button_height_v4))
                .fillMaxWidth()
                .padding(0.dp),
            placeholder = {
                FunctionalText(
                    text = hint,
                    modifier = Modifier.fillMaxWidth(),
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.Start,
                    color = colorResource(R.color.colorGreyDark))
            },
            isError = error,
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = { nextAction(state) }),
            singleLine = true,
            shape = RectangleShape,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                unfocusedBorderColor = Color.Transparent,
                focusedBorderColor = Color.Transparent,
                backgroundColor = colorResource(id = R.color.colorWhite),
                errorBorderColor = colorResource(id = R.color.colorVermilion5)
            ),
            textStyle =  TextStyle(
                color = if (error) colorResource(R.color.colorVermilion5)
                else colorResource(R.color.colorPrimary5),
                fontFamily = FontFamily(
                    Font.ic(
                        ICFontToken.BodyToken(
                            ICFontToken.Body.emphasis
                        )
                    )
                )
            ),
        )

        // The error line is shown only while error is true. A null errorText falls back to the
        // literal "unknown".
        if (error) {
            FunctionalText(
                text = errorText ?: "unknown",
                weight = FunctionalWeight.Regular,
                size = FunctionalSize.Small,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.general_margin_v5))
                    .fillMaxWidth(),
                color = colorResource(R.color.colorVermilion5)
            )
        }

        // The info line is always shown, whatever the validation state.
        FunctionalText(
            text = info,
            weight = FunctionalWeight.Regular,
            size = FunctionalSize.XSmall,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(
                    dimensionResource(R.dimen.general_quarter_margin_v5),
                    dimensionResource(R.dimen.general_margin_v5),
                    dimensionResource(R.dimen.general_quarter_margin_v5),
                    0.dp
                )
                .fillMaxWidth(),
            color = colorResource(R.color.colorGreyDark)
        )

        // The weighted spacer takes all the leftover height, which pushes the button to the bottom
        // of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // This is re-evaluated as the keyboard opens and closes, so the button disappears while
        // typing and returns when the keyboard is dismissed.
        if(!WindowInsets.isImeVisible){
            PrimaryButton(
                text = button,
                enabled = enabled,
                loading = buttonLoading,
                onClick = { nextAction(state) }
            )
        }

    }
}

/**
 * The callbacks do nothing here. errorText is set but never displayed, because error is false.
 */
@Preview
@Composable
fun NameScreenPreview() {
    NameScreen(
        progress = 0.3f,
        title ="Tell us about yourself",
        hint = "To connect you with like-minded people, we need to learn about you and your lifestyle.",
        error = false,
        errorText = "asda",
        info = "Ready to apply?",
        button = "Continue",
        enabled = true,
        buttonLoading =  false,
        validateAction = {},
        nextAction = {},
    )

}
