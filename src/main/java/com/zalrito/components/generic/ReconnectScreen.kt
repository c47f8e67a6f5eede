/*
 * Draws a full-screen connection-error state: an uppercase error title, a reconnect button and a
 * description, stacked and centred on the window background. The screen keeps no state of its own.
 * The caller passes in the retry behaviour, and the screen hands it straight to the button as its
 * click handler. A preview renders the screen with a no-op action.
 */
package com.zalrito.components.generic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.R
import com.zalrito.components.registerslider.components.FunctionalSize
import com.zalrito.components.registerslider.components.FunctionalWeight
import com.zalrito.components.registerslider.components.ParagraphSize
import com.zalrito.components.registerslider.components.ParagraphWeight
import com.zalrito.components.registerslider.components.FunctionalText
import com.zalrito.components.registerslider.components.ParagraphText

/**
 * action is used directly as the button's onClick, so it runs once for every tap with no guarding
 * here.
 */
@Composable
fun ReconnectScreen(
    action: () -> Unit
) {
    // The box's double-margin padding and the column's single-margin padding add together, so
    // content is inset by both from the screen edges. contentAlignment centres the column whenever
    // it is shorter than the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(R.color.windowBackgroundColor)
            )
            .padding(
                all = dimensionResource(id = R.dimen.general_double_margin_v5)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Alignment.Start would left-align the children, but the title and description fill the
        // width and centre their own text, so they still read as centred. spacedBy puts one margin
        // between each pair of the three children.
        Column(
            modifier = Modifier
                .padding(
                    all = dimensionResource(id = R.dimen.general_margin_v5)
                ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(
                space = dimensionResource(R.dimen.general_margin_v5)
            )
        ) {
            // Kotlin's uppercase() is locale-invariant, so the string resource can be stored in
            // normal case.
            FunctionalText(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                text = stringResource(R.string.system_api_error).uppercase(),
                size = FunctionalSize.Large,
                weight = FunctionalWeight.Bold,
                color = colorResource(id = R.color.colorGreyMid)
            )
            // Zero elevation, a 1dp grey border and a container matching the window background
            // make the button a flat outlined rectangle. copy() keeps the default content and
            // disabled colours.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.button_height_v4))
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.colorGreyMid)
                    ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp
                ),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = colorResource(id = R.color.windowBackgroundColor)
                ),
                shape = RectangleShape,
                onClick = action
            ) {
                // maxLines = 1 keeps the label on a single line inside the fixed-height button.
                FunctionalText(
                    text = stringResource(id = R.string.general_reconnect),
                    size = FunctionalSize.Medium,
                    weight = FunctionalWeight.Bold,
                    maxLines = 1,
                    color = colorResource(id = R.color.colorGrey)
                )
            }
            // The description sits below the button in the smaller paragraph style.
            ParagraphText(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                text = stringResource(R.string.system_api_error_description),
                size = ParagraphSize.Small,
                weight = ParagraphWeight.Regular,
                color = colorResource(id = R.color.colorGreyMid)
            )
        }
    }
}

@Preview
@Composable
fun ReconnectScreenPreview() {
    // The preview passes an empty lambda, since clicks have no effect there.
    ReconnectScreen(action = {})
}
