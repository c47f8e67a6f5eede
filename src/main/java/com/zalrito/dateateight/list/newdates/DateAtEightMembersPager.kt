/*
 * Renders a horizontally swiped deck of paired-user date cards. A trailing summary page follows
 * the last card, and arriving on it calls lastCardAction. Each member card fills the %activity%
 * and %time% placeholders in its template text and offers accept and reject buttons. The trailing
 * card fills %names% and highlights the inserted names. A dot indicator sits at the bottom of the
 * enclosing box and counts the trailing page too.
 */
package com.zalrito.dateateight.list.newdates

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.coredesignsystem.FloatingTokenButton
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.textBackground
import com.zalrito.dateateight.R
import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.graphql.type.DateActivityType
import mx.platacard.pagerindicator.PagerIndicator
import mx.platacard.pagerindicator.PagerIndicatorOrientation

/**
 * Declared on BoxScope so the indicator can use align(BottomCenter) inside the caller's Box. Each
 * callback receives the card's DateAtEightPairedUser, except lastCardAction, which takes nothing.
 */
@Composable
fun BoxScope.DateAtEightMembersPager(
    cards: List<DateAtEightPairedUser>,
    lastCardText: String,
    activityTimeText: String,
    coffeeTranslation: String,
    drinksTranslation: String,
    acceptAction: (DateAtEightPairedUser) -> Unit,
    rejectAction: (DateAtEightPairedUser) -> Unit,
    lastCardAction: () -> Unit,
    action: (DateAtEightPairedUser) -> Unit,
) {
    // An empty list yields zero pages, so no trailing card is shown. Otherwise there is one extra
    // page: for 3 cards the pages are 0..3, and page 3 is the trailing card.
    val pagerState = rememberPagerState(pageCount = {
        if (cards.isEmpty()) {
            0
        } else {
            cards.size + 1
        }
    })
    // Keyed on both the current page and the list size, so the check runs again whenever either
    // changes. It fires each time the pager settles on the trailing index.
    LaunchedEffect(pagerState.currentPage, cards.size) {
        // Without the isNotEmpty guard, an empty list would match page 0 == size 0 and fire
        // lastCardAction even though no page exists.
        if (cards.isNotEmpty() && pagerState.currentPage == cards.size) {
            lastCardAction()
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 40.dp),
        pageSpacing = 8.dp,
    ) {
        // The page index equals cards.size only for the extra trailing page. Every member's name
        // is uppercased and joined, for example "ANA, BEN", then passed to the trailing card.
        if (it == cards.size) {
            DateAtEightTrailingCard(
                lastCardText,
                cards.map { it.user.name.uppercase() }.joinToString(", ")
            )
        } else {
            // Only COFFEE and DRINKS map to a translated label. Any other activity type gets an
            // empty string, which leaves the activity tag in the card blank.
            val activityType = cards[it].activityType
            val activityName = when (activityType) {
                DateActivityType.COFFEE -> coffeeTranslation
                DateActivityType.DRINKS -> drinksTranslation
                else -> ""
            }
            // Each callback lambda looks up cards[it] when it is invoked, so it reports the user
            // on this page index.
            DateAtEightMembersCard(
                cards[it],
                activityTimeText,
                activityName,
                acceptAction = { acceptAction(cards[it]) },
                rejectAction = { rejectAction(cards[it]) },
                action = { action(cards[it]) },
            )
        }
    }
    // The indicator is only drawn when there are pages to track.
    if (cards.isNotEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center,
        ) {
            // maxDots is cards.size + 1 so the trailing page gets its own dot, matching the page
            // count above.
            PagerIndicator(
                pagerState,
                Color.Blue,
                Color.DarkGray,
                modifier = Modifier.align(Alignment.Center),
                maxDots = cards.size + 1,
                dotSpacing = 9.dp,
                dotSize = 5.dp,
                orientation = PagerIndicatorOrientation.Horizontal,
            )
        }
    }
}

/**
 * Full-bleed background image with the caller's text laid over its lower edge. The names are
 * substituted into the text and drawn in the datecoin color.
 */
@Composable
fun DateAtEightTrailingCard(
    text: String,
    names: String,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ICColorToken.BgToken(ICColorToken.Bg.tertiary)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.image_last_card),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // For the preview's "RESPOND TO %names% TO GET NEW PEOPLE" with "David", str becomes
        // "RESPOND TO David TO GET NEW PEOPLE" and nameIndex is 11.
        val str = text.replace("%names%", names)
        val nameIndex = str.indexOf(names)
        // Any found index is styled, including one at the very start (0). A missing placeholder
        // (-1) shows the text without the highlight.
        val annotatedText: AnnotatedString = if (nameIndex >= 0) {
            // Builds three spans: the text before the names, the names in the highlight color, and
            // the remainder. With the example above these are "RESPOND TO ", "David" and " TO GET
            // NEW PEOPLE".
            buildAnnotatedString {
                append(str.substring(0, nameIndex))
                withStyle(SpanStyle(color = Color.ic(ICColorToken.ConsumableToken(ICColorToken.Consumable.datecoin)))) {
                    var sub = str.substring(nameIndex, nameIndex + names.length)
                    append(sub)
                }
                var sub = str.substring(nameIndex + names.length)
                append(sub)
            }
        } else {
            buildAnnotatedString { append(str) }
        }
        // The text is drawn last so it paints over the image, anchored to the bottom center with
        // 48dp vertical padding.
        TokenText(
            text = annotatedText,
            fontToken = ICFontToken.DisplayToken(ICFontToken.Display.card),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 48.dp)
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Photo card for one paired user. Tapping anywhere outside the buttons calls action. The left
 * column shows the name, the activity line and the neighbourhood. The right column holds the
 * accept button, whose icon follows the activity type, and the skip button.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun DateAtEightMembersCard(
    member: DateAtEightPairedUser,
    text: String,
    activityName: String,
    acceptAction: () -> Unit,
    rejectAction: () -> Unit,
    action: () -> Unit,
) {
    // This string replaces every %time% placeholder in the template, whichever branch renders it.
    val activityTime = member.localeActivityTime(false)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ICColorToken.BgToken(ICColorToken.Bg.tertiary))
            .clickable(onClick = action),
        contentAlignment = Alignment.Center
    ) {
        // The photo fills the card and is cropped to the card's shape. It is drawn first so
        // everything after it layers on top.
        GlideImage(
            model = member.user.bigPhoto,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
        )
        // This empty box paints textBackground over the bottom 40% of the card, behind the text
        // column declared after it.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.4f)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(textBackground()),
            contentAlignment = Alignment.TopStart
        ) {

        }
        // The larger end padding keeps the text column away from the button column aligned at
        // BottomEnd.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, end = 90.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TokenText(
                text = member.user.name.uppercase(),
                fontToken = ICFontToken.DisplayToken(ICFontToken.Display.headline),
                colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth(),
            )
            val activityIndex = text.indexOf("%activity%")
            if (activityIndex >= 0) {
                // The literal 10 is the length of "%activity%". For "Meet for %activity% at
                // %time%", the parts are "Meet for ", the activity name, and " at " followed by
                // the activity time. "%time%" is replaced on either side of the activity placeholder.
                val parts = listOf(
                    text.substring(0, activityIndex)
                        .replace("%time%", activityTime),
                    text.substring(activityIndex, activityIndex + 10)
                        .replace("%activity%", activityName),
                    text.substring(activityIndex + 10)
                        .replace("%time%", activityTime)
                )
                // FlowRow lets the three parts wrap onto new lines on narrow cards.
                // alignByBaseline on each part keeps the tagged activity name level with the plain
                // text.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Trimming drops the template's edge spaces because spacedBy(4.dp) already
                    // supplies the gap. For example, "Meet for " becomes "Meet for".
                    TokenText(
                        text = parts[0].trim(),
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                        textAlign = TextAlign.Start,
                        modifier = Modifier.alignByBaseline()
                    )
                    // Holds only the activity name. Clip, tag background and padding are applied
                    // in that order, so the padding lies inside the rounded colored chip.
                    TokenText(
                        text = parts[1],
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                        textAlign = TextAlign.Start,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(ICColorToken.TagToken(ICColorToken.Tag.date))
                            .padding(start = 4.dp, top = 2.dp, end = 4.dp)
                            .alignByBaseline()
                    )
                    TokenText(
                        text = parts[2].trim(),
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                        textAlign = TextAlign.Start,
                        modifier = Modifier.alignByBaseline()
                    )
                }
            } else {
                // A template without %activity% has no tag, so only %time% is substituted and the
                // text is drawn as a single line of body text.
                TokenText(
                    text = text.replace("%time%", activityTime),
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                    textAlign = TextAlign.Start,
                    modifier = Modifier,
                )
            }
            // The neighbourhood is shown in italics under the activity line, still inside the left
            // column.
            TokenText(
                text = member.neighbourhood,
                fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.accent),
                colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                textAlign = TextAlign.Start,
                fontStyle = FontStyle.Italic,
                modifier = Modifier
                    .fillMaxWidth(),
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.End,

            ) {
            // Any type other than DRINKS, including COFFEE and unmapped types, shows the coffee
            // icon.
            val imageRes = if (member.activityType == DateActivityType.DRINKS)
                com.zalrito.coredesignsystem.R.drawable.ic_drinks else com.zalrito.coredesignsystem.R.drawable.ic_coffee
            // Accept button: its icon fills half of the 80dp container, while the skip button uses
            // a 26dp icon in the same container size.
            FloatingTokenButton(
                painter = painterResource(id = imageRes),
                colorToken = ICColorToken.ConsumableToken(ICColorToken.Consumable.datecoin),
                iconColorToken = ICColorToken.IconToken(ICColorToken.Icon.secondary),
                containerSize = 80.dp,
                iconSize = 40.dp,
                action = acceptAction,
            )
            FloatingTokenButton(
                painter = painterResource(id = R.drawable.icon_skip),
                colorToken = ICColorToken.IconToken(ICColorToken.Icon.secondary),
                iconColorToken = ICColorToken.IconToken(ICColorToken.Icon.primary),
                containerSize = 80.dp,
                iconSize = 26.dp,
                action = rejectAction,
            )
        }

    }
}

/**
 * Preview with a sample template and a single name, exercising the highlighted-names branch.
 */
@Preview
@Composable
fun DateAtEightTrailingCardPreview() {
    DateAtEightTrailingCard(
        text = "RESPOND TO %names% TO GET NEW PEOPLE",
        names = "David"
    )
}
