/*
 * Provides five ready-made icon lambdas: an add icon, plus an available-day and an unavailable-day
 * icon each offered in a secondary and a tertiary tint. Every lambda draws a drawable resource
 * through Image with a color filter from an icon color token, and passes no content description,
 * so accessibility services treat the icons as decorative.
 */
package com.zalrito.dateateight.propose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.tint
import com.zalrito.dateateight.R

/**
 * Each lambda is built once as an object property, so every read returns the same instance.
 */
internal object ComposableSingletonsProposeDayScreen {
    val addIcon: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.ic_add), contentDescription = null, colorFilter = ColorFilter.tint(ICColorToken.IconToken(ICColorToken.Icon.primary)))
    }
    /**
     * Shares its drawable with availableDayTertiaryIcon; only the tint token differs.
     */
    val availableDaySecondaryIcon: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.icon_available_day), contentDescription = null, colorFilter = ColorFilter.tint(ICColorToken.IconToken(ICColorToken.Icon.secondary)))
    }
    val availableDayTertiaryIcon: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.icon_available_day), contentDescription = null, colorFilter = ColorFilter.tint(ICColorToken.IconToken(ICColorToken.Icon.tertiary)))
    }
    val unavailableDaySecondaryIcon: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.icon_unavailable_day), contentDescription = null, colorFilter = ColorFilter.tint(ICColorToken.IconToken(ICColorToken.Icon.secondary)))
    }
    val unavailableDayTertiaryIcon: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.icon_unavailable_day), contentDescription = null, colorFilter = ColorFilter.tint(ICColorToken.IconToken(ICColorToken.Icon.tertiary)))
    }
}
