/*
 * Shows a code-entry screen built with Jetpack Compose: a back button, an uppercase title, a
 * paragraph, a numeric single-line field, an optional error line, a resend link and a primary
 * button. The typed code is kept in saveable local state, seeded once from value. Each edit is
 * reported through validatePhoneCodeAction, and the button hands the current code to nextAction.
 * The caller's error string drives the error styling: when it is non-blank, the text and border
 * turn vermilion and a tappable message appears that empties the field. The button is hidden while
 * the soft keyboard is on screen.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalrito.R
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.ic

/**
 * The opt-in is required by WindowInsets.isImeVisible, which is read near the end of the function.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PhoneCodeScreen(
    title: String,
    text: String,
    value: String,
    hint: String,
    resend: String,
    button: String,
    buttonLoading: Boolean,
    error: String?,
    validatePhoneCodeAction: (String) -> Unit,
    resendAction: () -> Unit,
    clearAction: () -> Unit,
    nextAction: (code: String) -> Unit,
    backAction: () -> Unit
) {

    // Value is read only when the state is first created or restored, so a later change to value
    // from the caller does not overwrite what the user typed. The string also survives
    // configuration changes and process recreation.
    var phoneCode by rememberSaveable { mutableStateOf(value) }

    // Only the system bars' top inset is applied, converted to pixels with the current density.
    // The other three edges get plain padding only.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets(
                    top = WindowInsets.systemBars.getTop(LocalDensity.current)
                )
            )
            .padding(16.dp, 6.dp, 16.dp, 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The bottom padding of 6 dp separates the back button from the title below it.
        Row(
            modifier = Modifier
                .padding(0.dp, 0.dp, 0.dp, 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 38 dp size overrides the IconButton's default touch target.
            IconButton(
                onClick = {
                    backAction()
                },
                modifier = Modifier
                    .size(38.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    tint = Color.Unspecified,
                    contentDescription = null
                )
            }
        }

        BiggerText(
            title.uppercase(),
            BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp, 20.dp, 24.dp, 10.dp)
        )

        ParagraphText(
            text,
            weight = ParagraphWeight.Regular,
            size = ParagraphSize.Base,
            modifier = Modifier
                .padding(40.dp, 0.dp, 40.dp, 0.dp)
                .fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(60.dp))

        // The field is controlled by phoneCode rather than by value, so every change must pass
        // through onValueChange to appear on screen.
        OutlinedTextField(
            value = phoneCode,
            onValueChange = {

                // Deletions are always accepted; otherwise the code is capped at 6 characters
                if (it.length < phoneCode.length) {
                    // A shorter string is taken as it is, so backspace always works, even once the
                    // code is full.
                    phoneCode = it
                } else {
                    // Longer or equal-length input is accepted only while the stored code has
                    // fewer than 6 characters. At 6, such edits are dropped, but the validate
                    // callback below still fires with the unchanged code.
                    if (phoneCode.length < 6) {
                        // For example, with "12345" stored, pasting "1234567" gives "123456"; the
                        // seventh character is cut off by take(6).
                        phoneCode = it.take(6)
                    }
                }

                validatePhoneCodeAction(phoneCode)
            },
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.button_height_v4))
                .fillMaxWidth()
                .padding(0.dp),
            textStyle = TextStyle(
                color = if (error.isNullOrBlank()) colorResource(id = R.color.colorPrimary5) else colorResource(
                    id = R.color.colorVermilion5
                ), fontFamily = FontFamily(
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))
                )
            ),
            placeholder = {
                FunctionalText(
                    hint,
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.colorGreyDark)
                )
            },
            shape = RectangleShape,
            isError = !error.isNullOrBlank(),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorResource(id = R.color.colorWhite),
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                errorBorderColor = colorResource(id = R.color.colorVermilion5)
            )
        )

        // The error line appears only for non-blank text, the same test that sets isError and the
        // vermilion text colour above.
        if (!error.isNullOrBlank()) {
            FunctionalText(
                error,
                weight = FunctionalWeight.Regular,
                size = FunctionalSize.Small,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(0.dp, dimensionResource(R.dimen.general_margin_v5), 0.dp, 0.dp)
                    .fillMaxWidth()
                    .clickable {
                        // The local state is reset here because phoneCode is held by this
                        // composable, and resetting value from outside would not clear it. After
                        // that, clearAction lets the caller react.
                        phoneCode = ""
                        clearAction()
                    },
                color = colorResource(id = R.color.colorVermilion5)
            )
        }

        // The weighted spacer takes all the remaining height, pushing the resend text and the
        // button to the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        FunctionalText(
            resend,
            weight = FunctionalWeight.Regular,
            size = FunctionalSize.XSmall,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(
                    dimensionResource(R.dimen.general_quarter_margin_v5),
                    0.dp,
                    dimensionResource(R.dimen.general_quarter_margin_v5),
                    dimensionResource(R.dimen.general_margin_v5)
                )
                .fillMaxWidth()
                .clickable {
                    // Resend has no disabled state here; every tap calls resendAction, so any
                    // countdown or throttling is up to the caller.
                    resendAction()
                },
            color = colorResource(id = R.color.colorGreyDark)
        )

        // While the IME is visible the button is not composed at all. Submitting with nextAction
        // therefore requires the keyboard to be closed first.
        if (!WindowInsets.isImeVisible) {
            PrimaryButton(
                text = button,
                onClick = {
                    nextAction(phoneCode)
                },
                loading = buttonLoading
            )
        }
    }
}

/**
 * Previews the error state: the non-blank error string turns on the vermilion styling and the
 * error line. Each callback is a no-op lambda held by remember.
 */
@Preview
@Composable
fun PhoneCodeScreenPreview() {

    PhoneCodeScreen(
        "Verify your email",
        "We’ve sent a code to example@email.com",
        "",
        "Enter code",
        "Didn’t get it? Resend code in 0:54s",
        "Continue",
        false,
        "Email is invalid",
        remember { { _ -> } },
        remember { { } },
        remember { { } },
        remember { { _ -> } },
        remember { { } }
    )

}
