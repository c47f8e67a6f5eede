/*
 * Draws a screen for proposing a venue: a header, a headline, a description, a venue search field
 * with an overlaid list of autocomplete suggestions, an optional found-address row, and a continue
 * button. It holds no state of its own. The caller supplies the field text, the suggestions, the
 * searching flag, the selected prediction and the address, and it gets every edit or tap back
 * through the callbacks. Each keystroke calls searchAction and then updateVenueAction with the
 * same text. Tapping a suggestion clears focus before calling selectPredictionAction. The preview
 * renders the screen with fixed sample data.
 */
package com.zalrito.dateateight.propose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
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

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.coredesignsystem.BlueSelectorTokenButton
import com.zalrito.coredesignsystem.PrimaryTokenButton
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.fontSpec
import com.zalrito.coredesignsystem.font.ic
import com.zalrito.dateateight.R

/**
 * The field only shows venueValue, so typed text appears only when the caller feeds the updated
 * value back. The spinner, suggestion list and address row each follow their own parameter, so the
 * caller decides when each one shows or hides.
 */
@Composable
fun ProposePlaceScreen(
    title: String,
    text: String,
    description: String,
    venueLabel: String,
    venuePlaceholder: String,
    button: String,
    canContinue: Boolean,
    foundPlaces: List<AutocompletePrediction>,
    searchingPlace: Boolean,
    venueValue: String,
    selectedPrediction: AutocompletePrediction? = null,
    foundAddress: String? = null,
    searchAction: (String) -> Unit,
    selectPredictionAction: (AutocompletePrediction) -> Unit,
    updateVenueAction: (String) -> Unit,
    action: () -> Unit,
    backAction: () -> Unit,
) {
    // The focus manager is read here during composition so the suggestion click handler can clear
    // focus later, when it runs outside composition.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The back handler is passed to the header as its action, so a header tap goes straight to
        // backAction.
        ProposeHeader(
            title = title,
            false,
            action = backAction
        )

        TokenText(
            text = text,
            fontToken = ICFontToken.DisplayToken(ICFontToken.Display.headline),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 40.dp, end = 32.dp)
        )
        // This spacer plus the description's 24dp top padding leaves a 40dp gap between headline
        // and description.
        Spacer(modifier = Modifier.height(16.dp))
        TokenText(
            text = description,
            fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 24.dp, end = 32.dp)
        )

        // A Box is used so the suggestion list can be stacked over the field column instead of
        // being placed after it in the flow.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TokenText(
                    text = venueLabel,
                    fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                )
                // The order inside onValueChange matters: the search is started with the new text
                // before the venue value is updated. Both calls receive the identical string,
                // including an empty one when the field is cleared.
                OutlinedTextField(
                    value = venueValue,
                    onValueChange = {
                        searchAction(it)
                        updateVenueAction(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    enabled = true,
                    singleLine = true,
                    placeholder = {
                        TokenText(
                            text = venuePlaceholder,
                            fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
                            colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                            textAlign = TextAlign.Start,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(android.R.drawable.ic_menu_search),
                            contentDescription = null
                        )
                    },
                    trailingIcon = {
                        if(searchingPlace) {
                            // The trailing slot holds the spinner only while searchingPlace is
                            // true. Otherwise the slot stays empty.
                            CircularProgressIndicator(
                                modifier = Modifier.size(size = 20.dp),
                                color = Color.ic(ICColorToken.IconToken(ICColorToken.Icon.primary)),
                                strokeWidth = 2.dp
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, autoCorrectEnabled = false, imeAction = ImeAction.Search),
                    colors = OutlinedTextFieldDefaults.colors(
                        cursorColor = Color.ic(ICColorToken.InputToken(ICColorToken.Input.secondary)),
                        unfocusedBorderColor = Color.Transparent,
                        focusedBorderColor = Color.Transparent,
                        unfocusedContainerColor = Color.ic(ICColorToken.InputToken(ICColorToken.Input.primary)),
                        focusedContainerColor = Color.ic(ICColorToken.InputToken(ICColorToken.Input.primary)),
                        unfocusedTextColor = Color.ic(ICColorToken.TextToken(ICColorToken.Text.secondary)),
                        focusedTextColor = Color.ic(ICColorToken.TextToken(ICColorToken.Text.primary)),
                    ),
                    shape = RectangleShape,
                    textStyle = TextStyle(
                        fontSize = ICFontToken.BodyToken(ICFontToken.Body.base).fontSpec().fontSize.sp,
                        fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.base))),
                        lineHeight = ICFontToken.BodyToken(ICFontToken.Body.base).fontSpec().lineHeight.sp,
                    ),
                )
                // When foundAddress is null, the safe call gives null, which is not equal to true.
                // So a null, empty or whitespace-only address hides the whole row.
                if(foundAddress?.isNotBlank() == true) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon has no content description, so screen readers skip it and read
                        // only the address text beside it.
                        Image(
                            painter = painterResource(R.drawable.ic_venue_address),
                            contentDescription = null,
                            modifier = Modifier.size(size = 20.dp)
                        )

                        TokenText(
                            text = foundAddress,
                            fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasis),
                            colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                    }
                }
            }
            // Suggestions are drawn over the content, shifted below the venue field
            if(foundPlaces.isNotEmpty()) {
                // The height fits every row exactly: 50dp per row plus 4dp per gap between rows.
                // Five suggestions give 5×50 + 4×4 = 266dp, and one suggestion gives 50dp. Because
                // the list is never taller than its content, it has nothing to scroll.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(((foundPlaces.size * 50).dp + ((foundPlaces.size - 1) * 4).dp))
                        .offset(y = 86.dp),
                    verticalArrangement = Arrangement.spacedBy(space = 4.dp),
                ) {
                    // Rows are built by index into foundPlaces, so the list order is the caller's
                    // order.
                    items(
                        count = foundPlaces.size
                    ) {
                        val prediction = foundPlaces[it]
                        // Passing null as the style asks the Places API for plain text without
                        // highlighted matches. The two parts are then joined with a literal "<br>"
                        // marker, for example "primary 1<br>secondary 1".
                        val title = prediction.getPrimaryText(null).toString() + "<br>" +
                                prediction.getSecondaryText(null).toString()
                        // Selection is matched by placeId rather than object identity, so a fresh
                        // prediction list still highlights the chosen place. With no selection,
                        // the null id never equals a row's id, so no row is highlighted. Rows that
                        // share a placeId all show as selected together.
                        val isSelected = selectedPrediction?.placeId == prediction.placeId
                        // Focus is cleared with force = true before the selection is reported.
                        // This closes the keyboard and drops focus from the field even if the
                        // focused element would otherwise keep it.
                        BlueSelectorTokenButton(
                            text = title,
                            selected = isSelected,
                            onClick = {
                                focusManager.clearFocus(force = true)
                                selectPredictionAction(prediction)
                            }
                        )
                    }
                }
            }
        }

        // The weighted spacer takes all remaining height in the column, which pushes the continue
        // button to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // The button is enabled by canContinue, so action is reachable only when the caller
            // allows it.
            PrimaryTokenButton(
                text = button,
                enabled = canContinue,
                onClick = action,
            )
        }
    }
}

/**
 * The preview sets searchingPlace to true, passes five suggestions and a non-blank address, and
 * sets canContinue to false. This shows the spinner, a 266dp suggestion list, the address row and
 * a disabled button all at once.
 */
@Preview(showBackground = true)
@Composable
fun ProposePlaceScreenPreview() {
    // All five sample predictions are built with the same placeId "as". If one of them were passed
    // as selectedPrediction, every row would be highlighted.
    ProposePlaceScreen(
        title = "Date at eight",
        text = "Let's choose a place",
        description = "Pick a public spot for %activity%. Tip: %name% prefers to meet in %neighbourhood%.",
        venueLabel = "PROPOSE A VENUE",
        venuePlaceholder = "Venue",
        button = "Continue",
        canContinue = false,
        selectedPrediction = null,
        foundAddress = "Sample Street 12",
        foundPlaces = listOf(
            AutocompletePrediction
                .builder("as")
                .setFullText("place 1")
                .setPrimaryText("primary 1")
                .setSecondaryText("secondary 1")
                .build(),
            AutocompletePrediction
                .builder("as")
                .setFullText("place 1")
                .setPrimaryText("primary 1")
                .setSecondaryText("secondary 1")
                .build(),
            AutocompletePrediction
                .builder("as")
                .setFullText("place 1")
                .setPrimaryText("primary 1")
                .setSecondaryText("secondary 1")
                .build(),
            AutocompletePrediction
                .builder("as")
                .setFullText("place 1")
                .setPrimaryText("primary 1")
                .setSecondaryText("secondary 1")
                .build(),
            AutocompletePrediction
                .builder("as")
                .setFullText("place 1")
                .setPrimaryText("primary 1")
                .setSecondaryText("secondary 1")
                .build(),
            ),
        venueValue = "",
        searchingPlace = true,
        selectPredictionAction = {},
        action = {},
        backAction = {},
        searchAction = {},
        updateVenueAction = {}
    )
}
