/*
 * Supplies one reusable search icon lambda that draws the search drawable at a fixed 16 dp with no
 * content description.
 */
package com.zalrito.dateateight.propose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalrito.dateateight.R

internal object ComposableSingletonsProposePlaceScreen {
    /**
     * No color filter is set, so the drawable keeps its own colors.
     */
    val searchIcon: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.ic_search), contentDescription = null, modifier = Modifier.size(((16).dp)))
    }
}
