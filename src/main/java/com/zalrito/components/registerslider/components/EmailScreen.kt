/*
 * Renders an email-entry step: an uppercased title, a paragraph, a single-line email field, an
 * optional error line, and a primary button pinned to the bottom. The field's text lives in
 * remembered local state seeded from `value`. Every edit is stored there and passed to
 * validateEmailAction. The keyboard's Next action and the button both pass the current text to
 * nextAction. Error styling and the message depend only on the `error` argument, so validation
 * results must come back from the caller through recomposition.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalrito.R
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.ic

/**
 * The opt-in is needed because WindowInsets.isImeVisible, used to hide the button, is an
 * experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun EmailScreen(
    title: String,
    text: String,
    value: String,
    hint: String,
    button: String,
    error: String?,
    enabled: Boolean,
    buttonLoading: Boolean,
    validateEmailAction: (String) -> Unit,
    nextAction: (String) -> Unit
) {
    // The density is used to turn the system-bar top inset into the pixel value that the
    // WindowInsets constructor takes.
    val density = LocalDensity.current
    // Since remember has no key, `value` is read only on first composition, and later changes to
    // the argument do not replace what the user has typed.
    val textState = remember { mutableStateOf(value) }

    // Only the top system-bar inset is applied, so the fixed 16/50/16/15 dp padding comes on top
    // of the status-bar height and the side and bottom insets are left out.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets(
                    top = WindowInsets.systemBars.getTop(density)
                )
            )
            .padding(
                start = 16.dp,
                top = 50.dp,
                end = 16.dp,
                bottom = 15.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The title is uppercased here, so callers pass it in normal case.
        BiggerText(
            text = title.uppercase(),
            size = BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 10.dp)
        )

        ParagraphText(
            text = text,
            size = ParagraphSize.Base,
            weight = ParagraphWeight.Regular,
            modifier = Modifier
                .padding(start = 40.dp, end = 40.dp, bottom = 0.dp)
                .fillMaxWidth()
        )

        // The fixed 60 dp gap keeps the field well below the paragraph, whatever the paragraph's
        // length.
        Spacer(modifier = Modifier.height(60.dp))

        // Null, empty and whitespace-only errors all count as no error, so error = " " gives the
        // normal colour and no message.
        val isError = !error.isNullOrBlank()
        // The new text is stored before validateEmailAction runs, so the validator always gets
        // exactly the text just typed, and the field shows it even if the caller ignores the
        // callback.
        OutlinedTextField(
            value = textState.value,
            onValueChange = {
                textState.value = it
                validateEmailAction(textState.value)
            },
            isError = isError,
            modifier = Modifier
                .height(dimensionResource(R.dimen.button_height_v4))
                .fillMaxWidth()
                .padding(0.dp),
            textStyle = TextStyle(
                fontFamily = FontFamily(
                    Font.ic(
                        ICFontToken.BodyToken(
                            ICFontToken.Body.emphasis
                        )
                    )
                ),
                color = if (isError) colorResource(id = R.color.colorVermilion5) else colorResource(
                    id = R.color.colorPrimary5
                )
            ),
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { nextAction(textState.value) }),
            shape = RectangleShape,
            placeholder = {
                FunctionalText(
                    text = hint,
                    size = FunctionalSize.Base,
                    weight = FunctionalWeight.Regular,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.colorGreyDark)
                )
            },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                backgroundColor = colorResource(id = R.color.colorWhite),
                errorBorderColor = colorResource(id = R.color.colorVermilion5)
            )
        )
        // This uses the same blank test as isError, so the message appears exactly when the text
        // turns red.
        if (!error.isNullOrBlank()) {
            // The smart cast from the null check lets the nullable error be passed as text
            // directly.
            FunctionalText(
                text = error,
                size = FunctionalSize.Small,
                weight = FunctionalWeight.Regular,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.colorVermilion5),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.general_margin_v5))
                    .fillMaxWidth()
            )
        }

        // The weighted spacer takes all the leftover column height and pushes the button to the
        // bottom edge.
        Spacer(modifier = Modifier.weight(1f))

        // The button is hidden while the keyboard is shown
        if (!WindowInsets.isImeVisible) {
            // The enabled and loading states come only from the caller, and onClick sends the
            // local text rather than the original `value` argument.
            PrimaryButton(
                text = button,
                enabled = enabled,
                loading = buttonLoading,
                onClick = { nextAction(textState.value) }
            )
        }
    }
}

/**
 * The preview is composable-only and takes no arguments, so it can be shown in the IDE without the
 * real screen flow.
 */
@Preview
@Composable
internal fun EmailScreenPreview() {
    // A non-blank error shows the red styling and message in the preview, and the no-op callbacks
    // mean typing there only changes the local state.
    EmailScreen(
        title = "Title",
        text = "Text",
        value = "",
        hint = "Hint",
        button = "Continue",
        error = "Email is invalid",
        enabled = true,
        buttonLoading = false,
        validateEmailAction = {},
        nextAction = {}
    )
}
