/*
 * Shows one step of a registration slider that asks for a date of birth. It lays out a progress
 * bar, an uppercased title, a single masked text field, an optional error line, an info line and a
 * bottom button. Typed characters live in local remembered state and are displayed through a
 * MaskVisualTransformation built from mask. The filtered output of that same transformation is
 * what reaches nextAction, either automatically when the input hits its length cap or from the
 * button, which is composed only while the soft keyboard is hidden.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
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

import java.util.Locale

/**
 * The opt-in is required because WindowInsets.isImeVisible, used to hide the button, is an
 * experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DateOfBirthScreen(
    progress: Float,
    title: String,
    mask: String,
    hint: String,
    error: String?,
    info: String,
    button: String,
    buttonEnabled: Boolean,
    buttonLoading: Boolean,
    nextAction: (String) -> Unit,
) {
    // Density is needed to read the system bar top inset in pixels, so that it can be rebuilt as
    // an inset carrying only a top value.
    val imeDensity = LocalDensity.current
    // Starts empty, so the caller cannot prefill the field. Held with remember, so it survives
    // recomposition but not a configuration change.
    var inputValue: String by remember { mutableStateOf("") }

    // Rebuilt on every recomposition from mask. It serves both the displayed text and the value
    // handed to nextAction, so the two always match.
    val dateOfBirthMaskValue = MaskVisualTransformation(mask)

    // Only the status bar height is applied as an inset. Bottom and side insets are left out, so
    // the fixed padding below is all that separates content from those edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets(
                    top = WindowInsets.systemBars.getTop(imeDensity),
                )
            )
            .padding(
                start = dimensionResource(R.dimen.general_margin_v5),
                top = 6.dp,
                end = dimensionResource(R.dimen.general_margin_v5),
                bottom = 15.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The box is 50dp tall with the general margin on every side, which leaves the indicator a
        // thin centered strip.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center,
        ) {
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.colorPrimary5),
                backgroundColor = colorResource(R.color.colorGreyMid),
                strokeCap = StrokeCap.Round,
            )
        }
        // Locale.ROOT makes the uppercasing independent of the device language, which matters for
        // letters such as the Turkish dotted i.
        BiggerText(
            text = title.uppercase(Locale.ROOT),
            size = BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 20.dp,
                    end = 24.dp,
                    bottom = 10.dp,
                ),
        )
        Spacer(modifier = Modifier.height(60.dp))
        // A blank error string counts as no error. The same isNullOrBlank test drives isError on
        // the field and the error message further down, so all three stay consistent.
        val textColor = if (error.isNullOrBlank()) {
            colorResource(R.color.colorPrimary5)
        } else {
            colorResource(R.color.colorVermilion5)
        }
        // The number keyboard only shapes the soft keyboard. onValueChange below checks length
        // alone and not which characters were entered.
        val keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        )
        // Both focus states use transparent borders, so the outline shows only when isError is
        // true.
        val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = colorResource(R.color.colorWhite),
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            errorBorderColor = colorResource(id = R.color.colorVermilion5),
        )

        val textStyle = TextStyle(
            color = textColor,
            fontFamily = FontFamily(
                Font.ic(
                    ICFontToken.BodyToken(
                        ICFontToken.Body.emphasis
                    )
                )
            ),
        )

        OutlinedTextField(
            isError = !error.isNullOrBlank(),
            modifier = Modifier
                .height(height = dimensionResource(R.dimen.button_height_v4))
                .fillMaxWidth()
                .padding(0.dp),
            singleLine = true,
            shape = RectangleShape,
            value = inputValue,
            onValueChange = {
                // Deletions are always accepted; new input only until the digit count (hint length minus separators) is reached
                if (it.length < inputValue.length) {
                    inputValue = it
                } else if (it.length <= (hint.length - 2)) {
                    // Example: a hint of 10 characters such as a DD/MM/YYYY pattern caps input at
                    // 8. A change that would make it 9 is dropped and inputValue stays as it was.
                    // A paste longer than the cap is rejected whole, while an edit that keeps the
                    // length unchanged is accepted.
                    inputValue = it
                }
                if (inputValue.length == (hint.length - 2) && it == inputValue) {
                    // Submits as soon as the length hits the limit, without waiting for the
                    // button. It fires only when the new value was accepted, so a rejected key
                    // press at full length does not call nextAction again. The value
                    // passed is the masked display text, not the raw digits.
                    nextAction(dateOfBirthMaskValue.filter(AnnotatedString(text = inputValue)).text.text)
                }
            },
            textStyle = textStyle,
            visualTransformation = dateOfBirthMaskValue,
            keyboardOptions = keyboardOptions,
            colors = textFieldColors,
            placeholder = {
                FunctionalText(
                    text = hint,
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.Start,
                    color = colorResource(R.color.colorGreyDark),
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )

        // The error text appears under the field and pushes the info text down, so the layout
        // shifts whenever error changes between blank and non-blank.
        if (!error.isNullOrBlank()) {
            FunctionalText(
                text = error,
                weight = FunctionalWeight.Regular,
                size = FunctionalSize.Small,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.colorVermilion5),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.general_margin_v5))
                    .fillMaxWidth(),
            )
        }
        FunctionalText(
            text = info,
            weight = FunctionalWeight.Regular,
            size = FunctionalSize.XSmall,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.colorGreyDark),
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.general_quarter_margin_v5),
                    top = dimensionResource(R.dimen.general_margin_v5),
                    end = dimensionResource(R.dimen.general_quarter_margin_v5),
                )
                .fillMaxWidth(),
        )

        // The weighted spacer takes the remaining height, which pins the button to the bottom of
        // the column.
        Spacer(modifier = Modifier.weight(1f))

        // While the keyboard is up, auto-submission at the length cap is the only path to
        // nextAction. The button sends the current input at any length, and its enabled state
        // comes entirely from the caller.
        if (!WindowInsets.isImeVisible) {
            PrimaryButton(
                text = button,
                enabled = buttonEnabled,
                loading = buttonLoading,
                onClick = {
                    nextAction(dateOfBirthMaskValue.filter(AnnotatedString(text = inputValue)).text.text)
                }
            )
        }
    }
}

/**
 * The preview passes a null error, so no error line is drawn. It uses a disabled button and a
 * no-op nextAction, so nothing happens on submit.
 */
@Preview
@Composable
fun DateOfBirthScreenPreview() {
    DateOfBirthScreen(
        progress = 0.3f,
        title = "Tell us about yourself",
        mask = "##/##/####",
        hint = "To connect you with like-minded people, we need to learn about you and your lifestyle.",
        error = null,
        info = "Your profile shows your age, not your birthday",
        button = "Continue",
        buttonEnabled = false,
        buttonLoading = false,
        nextAction = {},
    )
}
