/*
 * Compose previews that draw the daily picks card in three interaction states and its loading
 * placeholder, each at a fixed 400 by 600 dp. The card previews share the same sample data apart
 * from the interaction string ("none", "liked", "skipped") and the last lifestyle entry of the
 * first, so any visual difference comes from that state. Image loading and tap actions are empty
 * lambdas and no cropped image is given, so only the resource drawable is shown.
 */
package com.zalrito.components.home.sections.dailypicks

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.zalrito.R

@Preview
@Composable
fun DailyPicksItemCardNonePreview() {
    // The context is read only to load the sample drawable; getDrawable may return null, and the
    // card receives that value as it is.
    val context = LocalContext.current

    DailyPicksItemCard(
        width = 400.dp,
        height = 600.dp,
        youLikedTranslation = "You liked %name%",
        name = "Ruben",
        interaction = "none",
        labels = listOf("Ruben", "20", "Assassin"),
        lifestyles2 = listOf("roadtrips", "wines"),
        lifestyles3 = listOf("Eating out", "Fest"),
        image = ContextCompat.getDrawable(context, R.drawable.image_daily_picks),
        loadImageAction = {},
        imageCropped = null,
        action = {}
    )
}

@Preview
@Composable
fun DailyPicksItemCardLikePreview() {
    val context = LocalContext.current

    DailyPicksItemCard(
        width = 400.dp,
        height = 600.dp,
        youLikedTranslation = "You liked %name%",
        name = "Ruben",
        interaction = "liked",
        labels = listOf("Ruben", "20", "Assassin"),
        lifestyles2 = listOf("roadtrips", "wines"),
        lifestyles3 = listOf("Eating out", "Festivals"),
        image = ContextCompat.getDrawable(context, R.drawable.image_daily_picks),
        loadImageAction = {},
        imageCropped = null,
        action = {}
    )
}

@Preview
@Composable
fun DailyPicksItemCardSkippedPreview() {
    val context = LocalContext.current

    DailyPicksItemCard(
        width = 400.dp,
        height = 600.dp,
        youLikedTranslation = "You liked %name%",
        name = "Ruben",
        interaction = "skipped",
        labels = listOf("Ruben", "20", "Assassin"),
        lifestyles2 = listOf("roadtrips", "wines"),
        lifestyles3 = listOf("Eating out", "Festivals"),
        image = ContextCompat.getDrawable(context, R.drawable.image_daily_picks),
        loadImageAction = {},
        imageCropped = null,
        action = {}
    )
}

@Preview
@Composable
fun DailyPicksItemCardLoadingPreview() {
    // The loading variant takes only the size, which matches the card previews.
    DailyPicksItemCardLoading(
        width = 400.dp,
        height = 600.dp
    )
}
