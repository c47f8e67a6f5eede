/*
 * Holds one shared composable that draws the add icon as an Image tinted with a grey color
 * resource.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zalrito.R

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "PrivatePropertyName")
object ComposableSingletonsMorePhotosScreenKt {
    /**
     * Uses Image with an explicit color filter for its tint, resolved through colorResource during
     * composition; the null contentDescription marks it as decorative for accessibility services.
     */
    val lambda118950804: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_add_white),
            contentDescription = null,
            colorFilter =
                ColorFilter.tint(
                    color =
                        colorResource(
                            R.color.colorGreyMid,
                        ),
                ),
        )
    }
}
