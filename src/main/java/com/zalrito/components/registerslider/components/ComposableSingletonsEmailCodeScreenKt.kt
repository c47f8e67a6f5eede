/*
 * Holds one shared composable that draws the ic_back drawable as a Material Icon, passing painter
 * and description by name.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zalrito.R

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "PrivatePropertyName")
object ComposableSingletonsEmailCodeScreenKt {
    /**
     * Takes no parameters, so the icon's size and tint come from the Icon defaults.
     */
    val lambda1062677933: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "",
        )
    }
}
