/*
 * Supplies one reusable "more" icon lambda drawn with the Material 3 Icon at 20 dp and no content
 * description.
 */
package com.zalrito.dateateight.propose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalrito.dateateight.R

internal object ComposableSingletonsProposeResultHeader {
    /**
     * Unlike Image, Icon tints with the current content color by default.
     */
    val moreIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.icon_more), contentDescription = null, modifier = Modifier.size(((20).dp)))
    }
}
