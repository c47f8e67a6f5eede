/*
 * Holds one shared composable that draws the ic_search_v5 drawable as a Material Icon with an
 * empty content description.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zalrito.R

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "PrivatePropertyName")
object ComposableSingletonsCityScreenKt {
    /**
     * Stored once in the object, so every caller gets the same lambda instance.
     */
    val lambda1787184604: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_search_v5),
            "",
        )
    }
}
