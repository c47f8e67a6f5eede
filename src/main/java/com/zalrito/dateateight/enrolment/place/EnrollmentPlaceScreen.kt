/*
 * Draws the enrolment step where the user sees their chosen city and searches for a neighbourhood,
 * plus a one-button warning dialog and a design preview. The screen holds no state of its own.
 * Every shown value and the prediction list arrive as parameters, and each gesture leaves through
 * a callback, so the caller must feed typed text, search progress and results back in. The layout
 * also depends on whether the on-screen keyboard is visible. With the keyboard up, the title
 * shrinks, the city field folds into its label and the continue button is removed. In preview the
 * keyboard always counts as hidden.
 */
package com.zalrito.dateateight.enrolment.place

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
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
import com.zalrito.dateateight.enrolment.EnrollmentHeader

/**
 * The opt-in is required because WindowInsets.isImeVisible, read in several places below, is
 * experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun EnrollmentPlaceScreen(
  screenTitle: String,
  title: String,
  cityLabel: String,
  cityValue: String,
  neighbourhoodLabel: String,
  neighbourhoodValue: String,
  neighbourhoodPlaceholder: String,
  button: String,
  cities: List<AutocompletePrediction>,
  loading: Boolean,
  searchingNeighbourhood: Boolean,
  cityAction: () -> Unit,
  searchAction: (String) -> Unit,
  selectAction: (AutocompletePrediction) -> Unit,
  action: () -> Unit,
  backAction: () -> Unit,
) {
  // The focus manager is read here, during composition, because the item click lambdas further
  // down run later as event handlers and cannot read composition locals themselves.
  val focusManager = LocalFocusManager.current
  Column(Modifier.fillMaxSize().background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary)))) {
    // The header receives backAction as its close handler, with closeable set to false.
    EnrollmentHeader(
      title = screenTitle,
      closeable = false,
      onClose = backAction,
    )
    Column(modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
      // Inspection mode has no real keyboard insets, so the preview is forced into the
      // keyboard-hidden layout. With the keyboard up, the title switches to the smaller card style
      // and loses its 48dp top padding to free vertical space.
      if (LocalInspectionMode.current || !WindowInsets.isImeVisible) {
        TokenText(
          text = title,
          fontToken = ICFontToken.DisplayToken(ICFontToken.Display.headline),
          textAlign = TextAlign.Center,
          modifier = Modifier.fillMaxWidth().padding(top = 48.dp, bottom = 8.dp),
        )
      } else {
        TokenText(
          text = title,
          fontToken = ICFontToken.DisplayToken(ICFontToken.Display.card),
          textAlign = TextAlign.Center,
          modifier = Modifier.fillMaxWidth().padding(top = 0.dp, bottom = 8.dp),
        )
      }

      // With the keyboard up, the city field below is not drawn, so the city value moves into its
      // label. For example, "your city" and "amsterdam" become "your city: amsterdam".
      val showForm = LocalInspectionMode.current || !WindowInsets.isImeVisible
      val cityFieldValue: String =
        if (showForm) cityLabel else "$cityLabel: $cityValue"
      TokenText(
        text = cityFieldValue,
        fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
        colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
        textAlign = TextAlign.Start,
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
      )
      // One style built from the body base token is shared by both text fields so that their typed
      // text matches the placeholder TokenText style.
      val textStyle = TextStyle(
        fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.base))),
        fontSize = ICFontToken.BodyToken(ICFontToken.Body.base).fontSpec().fontSize.sp,
        lineHeight = ICFontToken.BodyToken(ICFontToken.Body.base).fontSpec().lineHeight.sp,
      )

      if (LocalInspectionMode.current || !WindowInsets.isImeVisible) {
        // The city field is display-only: it is disabled and ignores edits, so it never takes
        // focus or raises the keyboard. A tap on it is routed through the clickable modifier to
        // cityAction, and the disabled colour slots are what the user sees.
        OutlinedTextField(
          value = cityValue,
          onValueChange = {},
          enabled = false,
          textStyle = textStyle,
          placeholder = {
            TokenText(
              text = cityValue,
              fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
              colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
              textAlign = TextAlign.Start,
              modifier = Modifier.fillMaxWidth(),
            )
          },
          singleLine = true,
          keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search,
          ),
          shape = RectangleShape,
          colors = OutlinedTextFieldDefaults.colors(
            disabledTextColor = Color.ic(ICColorToken.TextToken(ICColorToken.Text.secondary)),
            disabledContainerColor = Color.ic(ICColorToken.InputToken(ICColorToken.Input.primary)),
            disabledBorderColor = Color.Transparent,
            unfocusedTextColor = Color.ic(ICColorToken.TextToken(ICColorToken.Text.primary)),
            unfocusedContainerColor = Color.ic(ICColorToken.InputToken(ICColorToken.Input.primary)),
            unfocusedBorderColor = Color.Transparent,
          ),
          modifier = Modifier.fillMaxWidth().clickable { cityAction.invoke() },
        )
      }

      // The gap above the neighbourhood label shrinks from 24dp to 8dp while the keyboard is open,
      // matching the collapsed layout above.
      TokenText(
        text = neighbourhoodLabel,
        fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
        colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
        textAlign = TextAlign.Start,
        modifier = Modifier.fillMaxWidth().padding(top = if (LocalInspectionMode.current || !WindowInsets.isImeVisible) 24.dp else 8.dp, bottom = 8.dp),
      )
      // Each keystroke goes straight to searchAction, and the field shows only the
      // neighbourhoodValue passed back in. If the caller does not update that value, typing has no
      // visible effect.
      OutlinedTextField(
        value = neighbourhoodValue,
        onValueChange = { value ->
          searchAction.invoke(value)
        },
        textStyle = textStyle,
        placeholder = {
          TokenText(
            text = neighbourhoodPlaceholder,
            fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
            textAlign = TextAlign.Start,
            modifier = Modifier.fillMaxWidth(),
          )
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(
          autoCorrectEnabled = false,
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Search,
        ),
        shape = RectangleShape,
        colors = OutlinedTextFieldDefaults.colors(
          unfocusedTextColor = Color.ic(ICColorToken.TextToken(ICColorToken.Text.primary)),
          disabledTextColor = Color.ic(ICColorToken.TextToken(ICColorToken.Text.secondary)),
          focusedContainerColor = Color.ic(ICColorToken.InputToken(ICColorToken.Input.primary)),
          unfocusedContainerColor = Color.ic(ICColorToken.InputToken(ICColorToken.Input.primary)),
          cursorColor = Color.ic(ICColorToken.InputToken(ICColorToken.Input.secondary)),
          focusedBorderColor = Color.Transparent,
          unfocusedBorderColor = Color.Transparent,
        ),
        modifier = Modifier.fillMaxWidth(),
        trailingIcon = {
          if (searchingNeighbourhood) CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            strokeWidth = 2.dp,
            color = Color.ic(ICColorToken.IconToken(ICColorToken.Icon.primary)),
          )
        },
        leadingIcon = {
          Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
          )
        },
      )

      // Predictions are listed only when there are some. weight(1f) gives the list all the height
      // left in the column, which keeps the continue button pinned to the bottom.
      if (cities.isNotEmpty()) LazyColumn(
        modifier = Modifier.weight(1f),
      ) {
        items(cities) { city ->
          Column {
            Spacer(modifier = Modifier.height(4.dp))
            // An entry is marked selected when its unstyled primary text equals the current
            // neighbourhood value. With "De Pijp" typed, the prediction whose primary text is "De
            // Pijp" shows as selected. Passing null to getPrimaryText returns the text without
            // highlight spans.
            BlueSelectorTokenButton(
              text = city.getPrimaryText(null).toString(),
              selected = neighbourhoodValue == city.getPrimaryText(null).toString(),
            ) {
              // Focus is cleared before the selection is reported, so the keyboard can close and
              // the screen returns to the layout that shows the continue button.
              focusManager.clearFocus(true)
              selectAction.invoke(city)
            }
            Spacer(modifier = Modifier.height(4.dp))
          }
        }
      }
      if (LocalInspectionMode.current || !WindowInsets.isImeVisible) {
        // Without a prediction list, this weighted empty Box takes the spare height instead, so
        // the button stays at the bottom either way.
        if (cities.isEmpty()) {
          Box(modifier = Modifier.weight(1f))
        }
        // The button is enabled only once the neighbourhood text is longer than three characters.
        // "De Pijp" (7) enables it, while "Wes" (3) does not. The whole button is absent while the
        // keyboard is shown.
        PrimaryTokenButton(
          text = button,
          enabled = neighbourhoodValue.length > 3,
          loading = loading,
          onClick = {action.invoke()}
        )
      }
    }
  }
}

/**
 * Dismissing by tapping outside and pressing the single button both call dismissAction. The dialog
 * stays visible only while the caller keeps composing it, so that callback must stop composing it
 * to close the dialog.
 */
@Composable
public fun CityWarningDialog(
  title: String,
  text: String,
  button: String,
  dismissAction: () -> Unit,
) {
  AlertDialog(
    onDismissRequest = dismissAction,
    confirmButton = {
      TextButton(onClick = dismissAction) {
        Text(button)
      }
    },
    title = { Text(title) },
    text = { Text(text) },
  )
}

/**
 * The preview sets loading and searchingNeighbourhood to true so that both spinners render. An
 * empty prediction list exercises the filler Box path above the button.
 */
@Preview
@Composable
public fun EnrollmentPlaceScreenPreview() {
  EnrollmentPlaceScreen(
    screenTitle = "date at eight",
    title = "suggest your date",
    cityLabel = "your city",
    cityValue = "amsterdam",
    neighbourhoodLabel = "your neighbourhood",
    neighbourhoodValue = "De Pijp",
    neighbourhoodPlaceholder = "neighbourhood",
    button = "continue",
    cities = emptyList(),
    loading = true,
    searchingNeighbourhood = true,
    cityAction = {},
    searchAction = {},
    selectAction = {},
    action = {},
    backAction = {},
  )
}
