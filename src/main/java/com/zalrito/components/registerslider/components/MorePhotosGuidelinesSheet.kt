/*
 * Shows a modal bottom sheet with an uppercased title, a scrollable list of text points and a
 * primary button. Dismissing the sheet by swipe or outside tap calls closeAction directly, while
 * the button first animates the sheet closed and only then calls action. The sheet state and the
 * remembered coroutine scope are shared by the sheet and the button handler.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.zalrito.R

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MorePhotosGuidelinesSheet(
    title: String,
    points: List<String>,
    button: String,
    action: () -> Unit,
    closeAction: () -> Unit
) {
    // With skipPartiallyExpanded set, the sheet opens at full height and hide() goes straight to
    // hidden, with no half-open stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scope is tied to this composable, so a pending hide is cancelled if the sheet leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Only dismiss requests call closeAction, so the button path never calls it.
    ModalBottomSheet(
        onDismissRequest = { closeAction() },
        sheetState = sheetState,
        containerColor = colorResource(id = R.color.windowBackgroundColor)
    ) {
        Column(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.general_margin_v5),
                start = dimensionResource(R.dimen.general_margin_v5),
                end = dimensionResource(R.dimen.general_margin_v5),
                bottom = dimensionResource(R.dimen.general_margin_v5)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This padding adds to the column's own padding, so the title sits further in from the
            // sides than the points.
            BiggerText(
                text = title.uppercase(),
                size = BiggerSize.H3,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.general_margin_v5),
                        end = dimensionResource(R.dimen.general_margin_v5),
                        bottom = dimensionResource(R.dimen.general_margin_v5)
                    )
            )
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each string in points becomes one plain Text row, and an empty list leaves only
                // the spacer between the title and the button.
                items(points) { point ->
                    Text(text = point)
                }
            }
            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.general_margin_v5))
            )
            PrimaryButton(
                text = button,
                onClick = {
                    // Run the action only once the sheet has finished hiding
                    coroutineScope.launch {
                        sheetState.hide()
                    }.invokeOnCompletion {
                        // If the hide was cancelled and the sheet is still showing, action is
                        // skipped.
                        if (!sheetState.isVisible) {
                            action()
                        }
                    }
                }
            )
        }
    }
}
