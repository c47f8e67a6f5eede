/*
 * Holds two shared icon composables, one for the close drawable and one for the search drawable;
 * neither takes parameters, so callers can pass them in as ready-made icon slots.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zalrito.R

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "PrivatePropertyName")
object ComposableSingletonsExtraGenderScreenKt {
    val lambda1654064268: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_close_v5),
            "",
        )
    }

    /**
     * Same shape as the close icon above, differing only in the drawable.
     */
    val lambda1641879978: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_search_v5),
            "",
        )
    }
}
