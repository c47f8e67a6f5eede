/*
 * Shows guideline points in a modal bottom sheet, with an uppercase title above them and a primary
 * button below. Swiping the sheet away, tapping outside it or pressing back calls closeAction, and
 * the button calls action. The sheet stays visible while this composable is in composition, so the
 * caller must stop composing it to hide it.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.zalrito.R

import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhotoGuidelinesSheet(
    title: String,
    points: List<String>,
    button: String,
    action: () -> Unit,
    closeAction: () -> Unit
) {
    // Passing true skips the partially expanded state, so the sheet opens fully expanded rather
    // than stopping at half height.
    val state = rememberModalBottomSheetState(true)
    val colorResource = colorResource(id = R.color.windowBackgroundColor)
    ModalBottomSheet(
        onDismissRequest = { closeAction() },
        sheetState = state,
        containerColor = colorResource
    ) {
        Column(
            modifier = Modifier.padding(
                all = dimensionResource(
                    id = R.dimen.general_margin_v5
                )
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Locale.ROOT keeps the uppercased title the same on every device, so a Turkish locale
            // cannot change how the letter i is uppercased.
            BiggerText(
                text = title.uppercase(Locale.ROOT),
                size = BiggerSize.H3,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.general_margin_v5),
                        end = dimensionResource(id = R.dimen.general_margin_v5),
                        bottom = dimensionResource(id = R.dimen.general_margin_v5)
                    )
            )
            // Each point becomes one PointBullet row, in list order, and an empty list draws no
            // rows.
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                items(points) { point ->
                    PointBullet(point = point)
                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
            // Pressing the button only calls action and does not dismiss the sheet, so the caller
            // must close it if needed.
            PrimaryButton(text = button, onClick = { action() })
        }
    }
}
