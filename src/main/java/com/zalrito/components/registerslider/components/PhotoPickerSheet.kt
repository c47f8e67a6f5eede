/*
 * Shows a modal bottom sheet with two stacked buttons for choosing between camera and gallery,
 * using the labels the caller passes in. Each button sends the given source back through its own
 * callback. The sheet keeps no state and never closes itself, so the caller must hide it from
 * these callbacks or from dismissAction.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.zalrito.R
import com.zalrito.components.registerslider.PhotoSelectionSource

/**
 * ModalBottomSheet is experimental in Material3, so this opt-in is needed for the code to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhotoPickerSheet(
    source: PhotoSelectionSource,
    camera: String,
    gallery: String,
    cameraAction: (source: PhotoSelectionSource) -> Unit,
    galleryAction: (source: PhotoSelectionSource)-> Unit,
    dismissAction: () -> Unit
) {
    // Swiping the sheet away or tapping the scrim calls dismissAction. Button taps do not call it.
    ModalBottomSheet(
        onDismissRequest = dismissAction,
        containerColor = colorResource(id = R.color.windowBackgroundColor),
    ) {
        // The same margin dimension pads all four sides, and it is reused below as the gap between
        // the buttons.
        Column(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.general_margin_v5),
                    start = dimensionResource(id = R.dimen.general_margin_v5),
                    end = dimensionResource(id = R.dimen.general_margin_v5),
                    bottom = dimensionResource(id = R.dimen.general_margin_v5)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The source is passed through unchanged, so the callback gets the same value the
            // sheet was opened with.
            WhiteButton(text = camera, onClick = { cameraAction(source) })
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
            // This works like the camera button but calls galleryAction, with the same source.
            WhiteButton(text = gallery, onClick = { galleryAction(source) })
        }
    }
}
