/*
 * Draws a phone-number entry step: an uppercase title, a country-code picker next to a single-line
 * phone field, an optional error line, a help text and a bottom button. The screen keeps only two
 * pieces of its own state: whether the picker menu is open, and the typed text. Everything else
 * comes in as parameters, and every user action leaves through the three callbacks. Picking a code
 * calls codeAction, each edit calls validatePhoneAction with the new text, and the keyboard Done
 * key or the button calls nextAction with the current text. The shown code, error and button state
 * change only when the caller passes new values for selectedCode, error, enabled and
 * buttonLoading.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalrito.R
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.ic
import com.zalrito.extensions.flagEmoji
import com.zalrito.shared.models.intro.ICPhoneCode2
import java.util.Locale

/**
 * The opt-in is required for WindowInsets.isImeVisible, which decides whether the bottom button is
 * drawn.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun PhoneScreen(
    title: String,
    text: String,
    codes: List<ICPhoneCode2>,
    selectedCode: ICPhoneCode2?,
    value: String,
    hint: String,
    button: String,
    error: String?,
    enabled: Boolean,
    buttonLoading: Boolean,
    codeAction: (ICPhoneCode2) -> Unit,
    validatePhoneAction: (String) -> Unit,
    nextAction: (String) -> Unit
) {
    // Opened by tapping the code box; closed either by dismissing the menu or by picking an item.
    var expanded by remember { mutableStateOf(value = false) }
    val density = LocalDensity.current
    // Seeded from value only on first composition. Because remember has no key, a later different
    // value from the caller does not replace what the user has typed.
    var phoneValue by remember { mutableStateOf(value = value) }
    // Only non-blank messages count as errors: null, "" and "  " all give false, while "Invalid"
    // gives true.
    val hasError = error.isNullOrBlank().not()
    // Only the top system-bar inset is applied, turned into a top-only WindowInsets using the
    // current density, so content starts below the status bar. The bottom gets just its 15.dp
    // padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(insets = androidx.compose.foundation.layout.WindowInsets(
                top = WindowInsets.systemBars.getTop(density = density)
            ))
            .padding(
                start = 16.dp,
                top = 50.dp,
                end = 16.dp,
                bottom = 15.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Locale.ROOT makes the uppercasing independent of the device language, so for example an
        // i does not turn into a dotted capital under a Turkish locale.
        BiggerText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 20.dp,
                    end = 24.dp,
                    bottom = 10.dp
                ),
            size = BiggerSize.H3,
            text = title.uppercase(locale = Locale.ROOT)
        )
        // Fixed gap between the title and the input row.
        Spacer(modifier = Modifier.height(height = 60.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A fixed 100.dp code box that uses the same height resource as the text field, so the
            // two line up; tapping anywhere in it opens the menu.
            Row(
                modifier = Modifier
                    .height(height = dimensionResource(id = R.dimen.button_height_v4))
                    .width(width = 100.dp)
                    .background(color = colorResource(id = R.color.colorWhite))
                    .clickable(onClick = { expanded = true })
                    .padding(
                        start = 10.dp,
                        top = 10.dp,
                        end = 2.dp,
                        bottom = 10.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Falls back to the first list entry when nothing is selected. With no selection
                // and an empty list the label is an empty string, so only the arrow icon is left.
                val code = selectedCode ?: codes.firstOrNull()
                FunctionalText(
                    modifier = Modifier
                        .weight(weight = 1f, fill = false)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    color = colorResource(id = R.color.colorPrimary5),
                    text = code?.let { "${it.countryCode.flagEmoji()} ${it.code}" }.orEmpty(),
                    size = FunctionalSize.Base,
                    weight = FunctionalWeight.MediumBold
                )
                // Purely decorative arrow, so it has no content description.
                Image(
                    modifier = Modifier.size(size = 26.dp),
                    painter = painterResource(id = R.drawable.ic_disclosure_v5),
                    colorFilter = ColorFilter.tint(color = colorResource(id = R.color.colorGreyDark)),
                    contentDescription = null
                )
                // Declared inside the code box, so the menu is anchored to it; it lists every
                // entry of codes in list order, each labelled the same way as the box.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    containerColor = colorResource(id = R.color.colorWhite),
                    content = {
                        codes.forEach { code ->
                            DropdownMenuItem(
                                text = {
                                    FunctionalText(
                                        modifier = Modifier
                                            .weight(weight = 1f, fill = false)
                                            .fillMaxWidth(),
                                        textAlign = TextAlign.Start,
                                        color = colorResource(id = R.color.colorPrimary5),
                                        text = "${code.countryCode.flagEmoji()} ${code.code}",
                                        size = FunctionalSize.Base,
                                        weight = FunctionalWeight.MediumBold
                                    )
                                },
                                onClick = remember(codeAction, code) {
                                    {
                                        // The lambda is remembered per codeAction and code, so
                                        // recompositions reuse it while both stay the same. The
                                        // menu closes before the choice is reported, and the box
                                        // label changes only once the caller passes the new code
                                        // back as selectedCode.
                                        expanded = false
                                        codeAction(code)
                                    }
                                }
                            )
                        }
                    }
                )
            }
            // Gap between the code box and the phone field.
            Spacer(modifier = Modifier.width(width = dimensionResource(id = R.dimen.general_margin_v5)))
            // Takes the row width left after the code box and spacer. Each edit first stores the
            // text locally, then hands it to validatePhoneAction, so validation runs on every
            // keystroke. hasError turns the text red and shows the red error border. The focused
            // and unfocused borders are transparent, so a border appears only in the error state.
            // Done on the phone keyboard calls nextAction with the current text and is not gated
            // by enabled or buttonLoading.
            OutlinedTextField(
                modifier = Modifier
                    .height(height = dimensionResource(id = R.dimen.button_height_v4))
                    .weight(weight = 1f)
                    .padding(all = 0.dp),
                value = phoneValue,
                onValueChange = {
                    phoneValue = it
                    validatePhoneAction(phoneValue)
                },
                isError = hasError,
                textStyle = TextStyle(
                    color = if (hasError) colorResource(id = R.color.colorVermilion5) else colorResource(
                        id = R.color.colorPrimary5
                    ),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis)))
                ),
                placeholder = {
                    FunctionalText(
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.colorGreyDark),
                        text = hint,
                        size = FunctionalSize.Base,
                        weight = FunctionalWeight.Regular
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done,
                    autoCorrectEnabled = false
                ),
                keyboardActions = KeyboardActions(onDone = { nextAction(phoneValue) }),
                singleLine = true,
                shape = RectangleShape,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = colorResource(id = R.color.colorWhite),
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                    errorBorderColor = colorResource(id = R.color.colorVermilion5)
                )
            )
        }
        // This spacer stays even when there is no error, so the help text below does not jump by
        // this height when the message toggles.
        Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.general_half_margin_v5)))
        // The message line is composed only when hasError is true. orEmpty only satisfies the
        // nullable type here, since hasError already rules out null.
        if (hasError) {
            FunctionalText(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.general_half_margin_v5))
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.colorVermilion5),
                text = error.orEmpty(),
                size = FunctionalSize.Small,
                weight = FunctionalWeight.Regular,
            )
        }
        Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.general_half_margin_v5)))
        // Help text from the caller, always shown below the input and the optional error.
        FunctionalText(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.general_half_margin_v5))
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.colorGreyDark),
            text = text,
            size = FunctionalSize.Small,
            weight = FunctionalWeight.Regular
        )
        // The weighted spacer takes all leftover height in the Column, pushing the button to the
        // bottom edge.
        Spacer(modifier = Modifier.weight(weight = 1f))
        // The button is hidden while the keyboard is shown
        if (!WindowInsets.isImeVisible) {
            // While the button is hidden, the keyboard Done key is the only way to reach
            // nextAction. Both routes submit the same phoneValue; only this one respects enabled
            // and shows the loading state.
            PrimaryButton(
                text = button,
                enabled = enabled,
                loading = buttonLoading,
                onClick = { nextAction(phoneValue) })
        }
    }
}

/**
 * Renders with a German locale, an empty code list and no selection, so the code box shows only
 * its arrow. An error is set so the red message and error border are visible.
 */
@Preview(showBackground = true, locale = "de")
@Composable
public fun PhoneScreenPreview() {
    PhoneScreen(
        title = "Title",
        text = "Text",
        codes = listOf(),
        selectedCode = null,
        value = "",
        hint = "Hint",
        button = "Continue",
        error = "Email is invalid",
        enabled = true,
        buttonLoading = false,
        codeAction = { },
        validatePhoneAction = { },
        nextAction = { }
    )
}
