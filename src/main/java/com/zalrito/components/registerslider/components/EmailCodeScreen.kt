/*
 * Renders a screen for entering a numeric code, with a back button, a title, explanatory text, a
 * code field, an optional error line, a resend link and a continue button. The typed code lives in
 * local state that starts from value, and every accepted edit is passed to
 * validateEmailCodeAction. The caller answers through error and errorText, which this screen shows
 * as a red border, red text and a tappable error line. The continue button sends the current local
 * code to nextAction and is hidden while the on-screen keyboard is open.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.R
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.ic

/**
 * The opt-in is needed for WindowInsets.isImeVisible, used below. All text comes from the caller,
 * and error also controls the field's colors and whether errorText is shown.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EmailCodeScreen(
    title: String,
    text: String,
    value: String,
    hint: String,
    resend: String,
    button: String,
    buttonLoading: Boolean,
    error: Boolean,
    errorText: String?,

    validateEmailCodeAction: (String) -> Unit,
    clearAction: () -> Unit,
    resendAction: () -> Unit,
    nextAction: (String) -> Unit,

    backAction: () -> Unit,
) {

    // The density turns the system bar's top inset into pixels, because the WindowInsets
    // constructor below takes pixel values.
    val density = LocalDensity.current
    // The remember call has no key, so value only sets the starting text. If the caller later
    // passes a different value, the field does not change unless this composable leaves the
    // composition and is recreated.
    var email by remember { mutableStateOf(value) }


    // Only the top system bar inset is applied. The sides and bottom use the fixed padding alone.
    Column(modifier = Modifier
        .fillMaxSize()
        .windowInsetsPadding(WindowInsets(top = WindowInsets.systemBars.getTop(density)))
        .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 15.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        Row(
            modifier = Modifier.padding(bottom = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(onClick = { backAction() }, modifier = Modifier.size(38.dp)) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        }

        // The title is shown in upper case whatever case the caller passes.
        BiggerText(title.uppercase(),
            BiggerSize.H3,
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 10.dp),
        )

        ParagraphText(
                    text,
                    ParagraphWeight.Regular,
                    ParagraphSize.Base,
                    modifier = Modifier
                        .padding(start = 40.dp, end = 40.dp, bottom = 0.dp)
                        .fillMaxWidth()

        )

        // This fixed gap keeps the field well below the text. The flexible space comes later,
        // before the resend link.
        Spacer(modifier = Modifier.height(60.dp))

        // A number keypad without autocorrect is requested. No keyboard actions are set, so the
        // Next key only has its default behavior.
        val keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
        )

        // Both normal borders are transparent, so an outline appears only in the error state.
        val colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = colorResource(id = R.color.colorWhite),
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            errorBorderColor = colorResource(id = R.color.colorVermilion5)
        )

        // This color is used only for the typed characters. It turns red whenever the caller
        // reports an error.
        val colorTint = if (error) colorResource(id = R.color.colorVermilion5) else colorResource(id = R.color.colorPrimary5)

        val textStyle = TextStyle(
            color = colorTint,
            fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis)))
        )

        // The field has no length limit of its own. The six-character cap is enforced in
        // onValueChange below.
        OutlinedTextField (
            value = email,
            onValueChange = {
                // Deletions always apply; other edits only while the result has at most 6 characters
                if (it.length < email.length) {
                    email = it
                }else{

                    // Comparing the new value means an edit is kept only when the result has at
                    // most 6 characters, so swapping one digit for another through a selection
                    // still applies. For example, "123456" to "123457" is kept, but "123456" to
                    // "1234567" is dropped.
                    if (it.length <= 6) {
                        email = it
                    }
                }
                validateEmailCodeAction(email)
            },
            modifier = Modifier.height(dimensionResource(id = R.dimen.button_height_v4)).fillMaxWidth().padding(0.dp),
            singleLine = true,
            placeholder = {
                FunctionalText(
                    hint,
                    FunctionalWeight.Regular,
                    FunctionalSize.Base,
                    TextAlign.Start,
                    Modifier.fillMaxWidth(),
                    colorResource(id = R.color.colorGreyDark)
                )
            },
            keyboardOptions = keyboardOptions,
            isError = error,
            shape = RectangleShape,
            colors = colors,
            textStyle = textStyle,

            )

        if (error) {
            // If error is true but errorText is null, the literal "unknown" is shown.
            FunctionalText(errorText ?: "unknown",
                FunctionalWeight.Regular,
                FunctionalSize.Small,
                TextAlign.Center,
                Modifier
                    .padding(top = dimensionResource(id = R.dimen.general_margin_v5))
                    .fillMaxWidth()
                    .clickable {
                        // Clearing here does not call validateEmailCodeAction. The caller has to
                        // reset error through clearAction, otherwise the error line stays on
                        // screen with an empty field.
                        email = ""
                        clearAction()
                    },
                colorResource(id = R.color.colorVermilion5))
        }

        // The weighted spacer takes all leftover height, so the resend link and the button sit at
        // the bottom of the column.
        Spacer(modifier = Modifier.weight(1.0f))

        // The resend text is shown as given, and any countdown in it has to be built by the
        // caller. A tap only calls resendAction and leaves the typed code as it is.
        FunctionalText(resend,
            FunctionalWeight.Regular,
            FunctionalSize.XSmall,
            TextAlign.Center,
            Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.general_quarter_margin_v5),
                    end = dimensionResource(id = R.dimen.general_quarter_margin_v5),
                    bottom = dimensionResource(id = R.dimen.general_margin_v5)
                )
                .fillMaxWidth()
                .clickable { resendAction() },
            colorResource(id = R.color.colorGreyDark),
        )

        // isImeVisible is read during composition, so the button disappears while the keyboard is
        // showing and comes back when it closes. nextAction gets the local code state, not the
        // original value.
        if (WindowInsets.isImeVisible.not()) PrimaryButton(
            text = button,
            loading = buttonLoading,
            onClick = { nextAction(email) },
        )

    }
}



/**
 * This is a design-time preview with sample strings and empty callbacks.
 */
@Preview(showBackground = false)
@Composable
fun EmailCodeScreenPreview(){
    // The positional arguments after button fill buttonLoading = false, error = false and
    // errorText, then the five callbacks in order. Because error is false, the error line is not
    // rendered in this preview.
    EmailCodeScreen(title = "Verify your email",
        text = "We’ve sent a code to example@email.com", value = "", hint = "Enter code", resend = "Didn’t get it? Resend code in 0:54s", button = "Continue", false, false, "Email is invalid", {}, {}, {}, {}, {})
}
