/*
 * Renders one step of a registration flow: a progress bar, an uppercased title, body text, a
 * single-line text field, an optional error line and a bottom button. The typed text lives in
 * state remembered inside the composable. Each keystroke stores the new value and then reports it
 * through validateAction. The keyboard's Next key and the button both hand the current value to
 * nextAction. The caller judges the input and passes back error, errorText, enabled and
 * buttonLoading, which only change what the screen shows.
 */
package com.zalrito.components.registerslider.components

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
 * The opt-in is required because WindowInsets.isImeVisible is marked experimental in the
 * foundation layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun JobScreen(
    progress: Float,
    title: String,
    text: String,
    hint: String,
    error: Boolean,
    errorText: String,
    button: String,
    enabled: Boolean,
    buttonLoading: Boolean,
    validateAction: (String) -> Unit,
    nextAction: (String) -> Unit
){
    // Reading this inset state makes the screen recompose whenever the soft keyboard opens or
    // closes, which drives the button's visibility below.
    val imeVisible = WindowInsets.isImeVisible
    // Remembered without a key, so the text survives recomposition but resets to empty if the
    // screen leaves composition. No parameter seeds it, so a caller cannot prefill or clear the
    // field.
    val contentText = remember { mutableStateOf("") }

    // Only the top inset is set to the system bar height, taken in pixels from the current
    // density. The other three sides are zero, so the bottom content can reach the lower screen
    // edge apart from the fixed padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets(
                    0,
                    top = WindowInsets.systemBars.getTop(LocalDensity.current),
                    0,
                    0,
                )
            )
            .padding(
                start = dimensionResource(id = R.dimen.general_margin_v5),
                top = 6.dp,
                end = dimensionResource(id = R.dimen.general_margin_v5),
                bottom = 15.dp
            ),
        horizontalAlignment = Alignment.Start
    ){
        Box(modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.general_margin_v5)), contentAlignment = Alignment.Center){
            // Progress is the filled fraction of the bar, so the preview's 0.3f fills about three
            // tenths of the width.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorPrimary5),
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
        }

        BiggerText(
            title.uppercase(),
            BiggerSize.H3,
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 10.dp)
        )

        ParagraphText(
            text = text,
            weight = ParagraphWeight.Regular,
            size = ParagraphSize.Base,
            modifier = Modifier
                .padding(start = 40.dp, end = 40.dp, bottom = 0.dp)
                .fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(60.dp))

        // ImeAction.Next puts a Next key on the keyboard, and pressing it runs the onNext handler
        // defined just below.
        val keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        )

        // This repeats the button's action so the user can still advance while the keyboard hides
        // the button. It calls nextAction whether or not enabled is true.
        val keyboardActions = KeyboardActions(
            onNext = {
                nextAction.invoke(contentText.value)
            }
        )

        // Because the field shows contentText, typing only appears once onValueChange writes the
        // new value back.
        OutlinedTextField(
            value = contentText.value,
            onValueChange = {
                contentText.value = it
                validateAction.invoke(contentText.value)
            },
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.button_height_v4))
                .fillMaxWidth()
                .padding(all = 0.dp),
            enabled = true,
            readOnly = false,
            textStyle = TextStyle(
                color = if (error) colorResource(id = R.color.colorVermilion5) else colorResource(
                    id = R.color.colorPrimary5
                ),
                fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis)))
            ),
            label = null,
            placeholder = {
                FunctionalText(
                    text = hint,
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.colorGreyDark)
                )
            },
            leadingIcon = null,
            trailingIcon = null,
            isError = error,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = RectangleShape,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorResource(id = R.color.colorWhite),
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                errorBorderColor = colorResource(id = R.color.colorVermilion5)
            )
        )
        // With isError set, the field's border switches from transparent to vermilion, and this
        // message is added beneath it only in the error state.
        if (error) {
            FunctionalText(
                text = errorText,
                weight = FunctionalWeight.Regular,
                size = FunctionalSize.Small,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.general_margin_v5))
                    .fillMaxWidth(),
                color = colorResource(id = R.color.colorVermilion5)
            )
        }

        // The weighted spacer takes all leftover height in the Column, which pushes the button to
        // the bottom edge.
        Spacer(modifier = Modifier.weight(1f))

        // The button is removed while the keyboard is open, so it never sits above the keyboard.
        // The disabled state and loading indicator apply to this button only.
        if (!imeVisible) {
            PrimaryButton(
                text = button,
                enabled = enabled,
                loading = buttonLoading,
                onClick = {
                    nextAction.invoke(contentText.value)
                }
            )
        }
    }
}

@Preview
@Composable
fun JobScreenPreview() {
    // The preview passes error as true, so the error border and message text both render.
    JobScreen(
        progress = 0.3f,
        title = "Tell us about yourself",
        text = "This gives us an idea of your lifestyle.",
        hint = "To connect you with like-minded people, we need to learn about you and your lifestyle.",
        error = true,
        errorText = "null",
        button = "Continue",
        enabled = true,
        buttonLoading = false,
        validateAction = {},
        nextAction = {}
    )
}
