/*
 * Holds two identical row-scope composable lambdas, each drawing the text "OK" in the
 * colorPrimary5 colour resource, kept as fixed values created once when the object is first used.
 */
package com.zalrito.components.registerslider

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.zalrito.R

internal object ComposableSingletonsRegistrationFlowBaseKt {
    internal val lambda1702210252: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK",
            color = colorResource(id = R.color.colorPrimary5)
        )
    }
    internal val lambda643921998: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK",
            color = colorResource(id = R.color.colorPrimary5)
        )
    }
}
