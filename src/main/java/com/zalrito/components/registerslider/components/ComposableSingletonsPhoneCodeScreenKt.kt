/*
 * Holds one shared composable that draws the ic_back drawable as a Material Icon with an empty
 * description.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zalrito.R

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "PrivatePropertyName")
object ComposableSingletonsPhoneCodeScreenKt {
    /**
     * Same content as the email code screen's icon, but kept in its own object.
     */
    val lambda1654668873: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "",
        )
    }
}
