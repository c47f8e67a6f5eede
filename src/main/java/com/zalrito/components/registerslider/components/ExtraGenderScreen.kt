/*
 * Shows a full-screen Compose picker for an extra gender: a title bar with a close button, a
 * search field and a list of choices. The text typed into the field is kept in local state, and
 * every change is sent to searchAction. The list only draws whatever extraGenders the caller
 * passes in, so filtering happens outside this screen, which must then be recomposed with the new
 * list. Tapping a choice reports it through nextAction, and closing reports null through the same
 * callback.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.zalrito.shared.models.registering.ICGender

@Composable
internal fun ExtraGenderScreen(
    title: String,
    hint: String,
    extraGenders: List<ICGender>,
    searchAction: (String) -> Unit,
    nextAction: (ICGender?) -> Unit
) {
    // WindowInsets(top = ...) takes pixels, so the density is needed to read the status bar's top
    // inset in pixels. Only the top inset is applied, so the other edges get no system-bar
    // padding.
    val density = LocalDensity.current
    // The query is held with remember, so it lasts across recompositions. It starts empty, which
    // is why the field first shows the hint placeholder.
    val extraGenderHint = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets(
                    top = WindowInsets.systemBars.getTop(density)
                )
            )
            .background(colorResource(R.color.windowBackgroundColor))
            .padding(
                start = dimensionResource(R.dimen.general_margin_v5),
                top = 6.dp,
                end = dimensionResource(R.dimen.general_margin_v5),
                bottom = 0.dp
            )
    ) {
        // The title fills the whole width and is centered. The close button is the later child and
        // is aligned to CenterStart, so it is drawn over the title's left end.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            FunctionalText(
                text = title,
                weight = FunctionalWeight.MediumBold,
                size = FunctionalSize.Base,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            // Leaves the screen without picking a gender
            IconButton(
                onClick = { nextAction(null) },
                modifier = Modifier.size(38.dp)
            ) {
                Icon(Icons.Default.Close, contentDescription = "Close")
            }
        }
        // On each edit the new text is stored first and then passed to searchAction. A cleared
        // field therefore sends "" as well. The field itself never filters or reorders
        // extraGenders.
        OutlinedTextField(
            value = extraGenderHint.value,
            onValueChange = {
                extraGenderHint.value = it
                searchAction(extraGenderHint.value)
            },
            modifier = Modifier
                .height(dimensionResource(R.dimen.button_height_v4))
                .fillMaxWidth()
                .padding(0.dp),
            textStyle = TextStyle(
                colorResource(R.color.colorPrimary5),
                fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis)))
            ),
            placeholder = {
                FunctionalText(
                    text = hint,
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.colorGreyDark)
                )
            },
            leadingIcon = {
                Icon(Icons.Default.Search, contentDescription = null)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            singleLine = true,
            shape = RoundedCornerShape(10.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorResource(R.color.colorWhite),
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                errorBorderColor = colorResource(R.color.colorVermilion5)
            ),
        )
        // This gap separates the search field from the first choice. It uses the same margin as
        // the gaps between items.
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.general_margin_v5))
        )
        // wrapContentSize(Alignment.TopStart) sizes the list to its rows and pins it to the
        // top-left, instead of stretching it.
        LazyColumn(
            modifier = Modifier.wrapContentSize(Alignment.TopStart)
        ) {
            // Each row is a column made of the button and a spacer. The spacer also follows the
            // last row, so the list ends with one margin of empty space.
            items(extraGenders) { gender ->
                Column {
                    // The button is labelled with gender.value. Its click passes that exact
                    // ICGender to nextAction, so the caller gets both the id and the label.
                    BlueSelectorButton(gender.value, false, false, false) { nextAction(gender) }
                    Spacer(
                        modifier = Modifier.height(dimensionResource(R.dimen.general_margin_v5))
                    )
                }
            }
        }
    }

}

/**
 * Previews the screen with three sample genders. The callbacks do nothing here, so typing in the
 * preview never changes the list shown.
 */
@Preview
@Composable
fun ExtraGenderScreenPreview() {
    ExtraGenderScreen(
        title = "I'm",
        hint = "Search",
        extraGenders = listOf(ICGender(1, "a"), ICGender(2, "b"), ICGender(0, "c")),
        searchAction = {},
        nextAction = {}
    )
}
