/*
 * A registration step where the user types a city name, sees a list of Places autocomplete
 * predictions and picks one before continuing. The typed text is the only state held here; the
 * progress, predictions, selection and button state all come from the caller. The caller is
 * expected to answer each searchAction by supplying new cities and each selectAction by passing
 * back a new selectedCity. A keystroke updates the field and then calls searchAction. Tapping a
 * row drops focus and then calls selectAction. The bottom button calls nextAction.
 */
package com.zalrito.components.registerslider.components

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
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

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.R
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.ic

import java.util.Locale

/**
 * The opt-in is needed for WindowInsets.isImeVisible, which decides whether the bottom button is
 * composed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CityScreen(
    progress: Float,
    title: String,
    hint: String,
    cities: List<AutocompletePrediction>,
    selectedCity: AutocompletePrediction?,
    button: String,
    buttonEnabled: Boolean,
    buttonLoading: Boolean,
    searchAction: (String) -> Unit,
    selectAction: (AutocompletePrediction) -> Unit,
    nextAction: () -> Unit
) {
    // The density converts the system bar's top inset to pixels, which builds an insets object
    // that keeps only the top edge.
    val density = LocalDensity.current
    // The query text is held in plain remember, so it does not survive a configuration change, and
    // the caller cannot reset it. It is also not cleared when the cities list or the selection
    // changes.
    var textValue by remember { mutableStateOf("") }

    val localFocusManager = LocalFocusManager.current

    // Only the top system bar inset is applied, so the status bar never overlaps the progress bar.
    // The sides and bottom get the fixed dimension padding instead.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                insets = WindowInsets(
                    top = WindowInsets.systemBars.getTop(density = density)
                )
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

        // The fixed 50dp box, with the margin padding on every side, sets how thick the progress
        // bar looks and how much space surrounds it.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.general_margin_v5)),
            contentAlignment = Alignment.Center
        ) {
            // The progress value is passed through unchanged. For example, the preview's 0.3f
            // fills about a third of the track.
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                progress = progress,
                color = colorResource(id = R.color.colorPrimary5),
                backgroundColor = colorResource(id = R.color.colorGreyMid),
                strokeCap = StrokeCap.Round
            )
        }

        // Locale.ROOT keeps the uppercasing the same on every device locale. Locale-specific
        // rules, such as the Turkish dotted i, are not applied.
        BiggerText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 20.dp),
            text = title.uppercase(Locale.ROOT),
            size = BiggerSize.H3
        )

        val options = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search
        )

        val colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = colorResource(R.color.colorWhite),
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            errorBorderColor = colorResource(id = R.color.colorVermilion5)
        )

        val shape = RoundedCornerShape(10.dp)
        val textStyle = TextStyle(
            fontFamily = FontFamily(
                Font.ic(
                    ICFontToken.BodyToken(ICFontToken.Body.emphasis)
                )
            ),
            color = colorResource(id = R.color.colorPrimary5)
        )

        // The field's height comes from the button height dimension, so it lines up with the
        // buttons on the screen.
        OutlinedTextField(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.button_height_v4))
                .fillMaxWidth()
                .padding(0.dp),
            value = textValue,
            onValueChange = remember(searchAction) {
                { text ->
                    textValue = text
                    // textValue has already been set to the new text, so the caller receives
                    // exactly what is shown. This runs on every change, including deletion down to
                    // an empty string, with no debouncing here.
                    searchAction.invoke(textValue)
                }
            },
            textStyle = textStyle,
            shape = shape,
            colors = colors,
            singleLine = true,
            placeholder = {
                FunctionalText(
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.colorGreyDark),
                    text = hint,
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.Start,
                )
            },
            leadingIcon = {
                Image(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = null
                )
            },
            keyboardOptions = options
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))

        // weight(1f) lets the list take only the space left between the field and the bottom
        // button. It scrolls inside that space, which keeps the button pinned at the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f)
        ) {
            // Each prediction renders as one selectable row followed by a spacer.
            items(cities) { item ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Selection is matched by placeId rather than by object identity, so a row
                    // stays highlighted even when a new search returns fresh prediction objects. A
                    // null selectedCity leaves no row highlighted. getPrimaryText(null) returns
                    // the plain text without style spans.
                    BlueSelectorButton(
                        text = item.getPrimaryText(null).toString(),
                        selected = (selectedCity?.placeId == item.placeId),
                        false,
                        false,
                        onClick = remember(localFocusManager, selectAction, item) {
                            {
                                // Focus is cleared first, with force set, so the keyboard hides
                                // and the continue button reappears before the caller handles the
                                // selection.
                                localFocusManager.clearFocus(true)
                                selectAction.invoke(item)
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
                }
            }
        }

        // The continue button is hidden while the keyboard is shown
        if (!WindowInsets.isImeVisible) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
            // Whether the button is enabled or shows loading is left entirely to the caller, such
            // as after a city has been selected.
            PrimaryButton(
                text = button,
                enabled = buttonEnabled,
                loading = buttonLoading,
                onClick = remember(nextAction) { { nextAction.invoke() } }
            )

            // This spacer keeps the button off the bottom edge, because the column applies no
            // bottom inset or padding.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
        }
    }
}

/**
 * The lint suppression covers this preview function; the no-op lambdas passed below are wrapped in
 * remember.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    device = "id:pixel_xl"
)
@Composable
fun CityScreenPreview() {
    // With an empty cities list and the button disabled, the preview shows only the progress bar,
    // the title, the search field and the inactive button, in both the default and night-mode
    // configurations.
    CityScreen(
        progress = 0.3f,
        title = "Tell us about yourself",
        hint = "To connect",
        cities = emptyList(),
        selectedCity = null,
        button = "Continue",
        buttonEnabled = false,
        buttonLoading = false,
        searchAction = remember { { _: String -> } },
        selectAction = remember { { _: AutocompletePrediction -> } },
        nextAction = remember { { } }
    )
}
