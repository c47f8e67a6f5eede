/*
 * Draws an enrollment step where the user picks one of two date activities, a morning one (COFFEE)
 * or an evening one (DRINKS), and then continues. The composable holds no state of its own: the
 * caller passes the current choice as `selected`, and a tap on a card only reports the type
 * through `selectAction`, so the highlight changes only when the caller recomposes with a new
 * value. The continue button calls `action`, and the header's close control calls `dismissAction`.
 * All labels come in as parameters, so the screen itself holds no copy text.
 */
package com.zalrito.dateateight.enrolment.time

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.coredesignsystem.PrimaryTokenButton
import com.zalrito.coredesignsystem.R
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.tint
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.enrolment.EnrollmentHeader
import com.zalrito.graphql.type.DateActivityType

/**
 * Preview with COFFEE already chosen, so the left card shows its highlighted colours and the
 * button is enabled; all callbacks are no-ops, so taps do nothing here.
 */
@Preview
@Composable
fun EnrollmentTimeScreenPreview() {
    // The arguments are named, so `dismissAction` can come before `action` here even though the
    // signature declares them the other way round.
    EnrollmentTimeScreen(
        selected = DateActivityType.COFFEE,
        screenTitle = "date at eight",
        title = "suggest your date",
        text = "choose coffee in the morning or drinks in the evening",
        morningActivity = "coffee",
        morningTime = "8am",
        eveningActivity = "drinks",
        eveningTime = "8pm",
        button = "continue",
        selectAction = {},
        dismissAction = {},
        action = {}
    )
}

/**
 * Both cards use the same colour-swap rule. The chosen card gets `Bg.secondary`, an inverse
 * activity label, a secondary icon tint and a primary time label on a `Tag.inverse` pill. The
 * other card gets `Bg.elevated`, a primary label, a primary tint and an inverse time label on a
 * `Tag.primary` pill. With `selected` null, neither card is highlighted and the button is
 * disabled.
 */
@Composable
fun EnrollmentTimeScreen(
    selected: DateActivityType?,
    screenTitle: String,
    title: String,
    text: String,
    morningActivity: String,
    morningTime: String,
    eveningActivity: String,
    eveningTime: String,
    button: String,
    selectAction: (DateActivityType) -> Unit,
    action: () -> Unit,
    dismissAction: () -> Unit
) {
    // The outer column fills the screen and paints the primary background behind both the header
    // and the body.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary)))
    ) {
        // The header sits outside the padded inner column, so it spans the full width without the
        // 16dp side insets.
        EnrollmentHeader(
            title = screenTitle,
            closeable = true,
            onClose = dismissAction
        )
        // This column must fill the full size so that the weighted spacer below has leftover
        // height to take and can push the button to the bottom edge.
        Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // Headline title, with 48dp of space above to separate it from the header and 8dp
            // before the body text.
            TokenText(
                text = title,
                fontToken = ICFontToken.DisplayToken(
                    value = ICFontToken.Display.headline,
                ),
                textAlign = TextAlign.Center,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp, bottom = 8.dp                    )
            )
            // The body text is followed by 24dp of space before the cards.
            TokenText(
                text = text,
                fontToken = ICFontToken.ParagraphToken(
                    value = ICFontToken.Paragraph.body,
                ),
                textAlign = TextAlign.Center,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
            )
            // The row is fixed at 180dp tall and centred. Its content is two 125dp cards plus one
            // 24dp gap, which is 274dp wide, so narrow screens get the same card size rather than
            // scaled cards.
            Row(
                modifier = androidx.compose.ui.Modifier
                    .height(180.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Morning card. Because `clickable` comes before `padding(8.dp)`, the whole
                // 125dp-by-180dp area, including the padding band, responds to taps. Because the
                // background also comes before the padding, the card colour fills that band too.
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .width(125.dp)
                        .fillMaxHeight()
                        .background(
                            token = if (selected == DateActivityType.COFFEE) ICColorToken.BgToken(ICColorToken.Bg.secondary) else ICColorToken.BgToken(ICColorToken.Bg.elevated)
                        )
                        .clickable(onClick = {
                            selectAction(
                                DateActivityType.COFFEE
                            )
                        }
                        )
                        .padding(8.dp)
                ) {
                    // `align(Alignment.Center)` centres the label, icon and time vertically inside
                    // the padded box, with 16dp between each of them.
                    Column(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // The activity label uses the inverse text colour when this card is
                        // chosen, to contrast with the secondary background.
                        TokenText(
                            text = morningActivity,
                            fontToken = ICFontToken.EmptyStateToken(
                                value = ICFontToken.EmptyState.emptySmall,
                            ),
                            colorToken = if (selected == DateActivityType.COFFEE) ICColorToken.TextToken(
                                ICColorToken.Text.inverse
                            ) else ICColorToken.TextToken(
                                ICColorToken.Text.primary
                            ),
                            textAlign = TextAlign.Center,
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                        )
                        // The icon has a null content description, so accessibility services skip
                        // it and the text labels carry the meaning. The coffee icon is 71 by 60
                        // dp, while the drinks icon is a 60dp square.
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_coffee
                            ),
                            contentDescription = null,
                            modifier = androidx.compose.ui.Modifier
                                .width(71.dp)
                                .height(60.dp)
                                .align(Alignment.CenterHorizontally),
                            colorFilter = ColorFilter.tint(
                                token = if (selected == DateActivityType.COFFEE) ICColorToken.IconToken(
                                    ICColorToken.Icon.secondary
                                ) else ICColorToken.IconToken(
                                    ICColorToken.Icon.primary
                                )
                            )
                        )
                        // The time label is drawn as a pill. The background comes before the
                        // padding, so the tag colour extends 4dp to each side and 2dp above and
                        // below the text, with 2dp rounded corners. Its text and tag colours are
                        // the reverse of the unselected card's.
                        TokenText(
                            text = morningTime,
                            fontToken = ICFontToken.InteractiveToken(
                                value = ICFontToken.Interactive.buttonPill,
                            ),
                            colorToken = if (selected == DateActivityType.COFFEE) ICColorToken.TextToken(
                                ICColorToken.Text.primary
                            ) else ICColorToken.TextToken(
                                ICColorToken.Text.inverse
                            ),
                            textAlign = TextAlign.Center,
                            modifier = androidx.compose.ui.Modifier
                                .background(
                                    token = if (selected == DateActivityType.COFFEE) ICColorToken.TagToken(
                                        ICColorToken.Tag.inverse
                                    ) else ICColorToken.TagToken(
                                        ICColorToken.Tag.primary
                                    ),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 4.dp, vertical = 2.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                    }
                }
                // Evening card. It mirrors the morning card but checks and reports DRINKS. Any
                // `selected` value other than COFFEE or DRINKS highlights neither card, yet it
                // still enables the button.
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .width(125.dp)
                        .fillMaxHeight()
                        .background(
                            token = if (selected == DateActivityType.DRINKS) ICColorToken.BgToken(ICColorToken.Bg.secondary) else ICColorToken.BgToken(ICColorToken.Bg.elevated)
                        )
                        .clickable(onClick = {
                            selectAction(
                                DateActivityType.DRINKS
                            )
                        }
                        )
                        .padding(8.dp)
                ) {
                    // This layout matches the morning card: a centred column with 16dp spacing.
                    Column(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // The activity label turns inverse only when DRINKS is the chosen type.
                        TokenText(
                            text = eveningActivity,
                            fontToken = ICFontToken.EmptyStateToken(
                                value = ICFontToken.EmptyState.emptySmall,
                            ),
                            colorToken = if (selected == DateActivityType.DRINKS) ICColorToken.TextToken(
                                ICColorToken.Text.inverse
                            ) else ICColorToken.TextToken(
                                ICColorToken.Text.primary
                            ),
                            textAlign = TextAlign.Center,
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                        )
                        // Unlike the morning icon's 71 by 60 dp, this icon uses `size(60.dp)`, a
                        // square.
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_drinks
                            ),
                            contentDescription = null,
                            modifier = androidx.compose.ui.Modifier
                                .size(60.dp)
                                .align(Alignment.CenterHorizontally),
                            colorFilter = ColorFilter.tint(
                                token = if (selected == DateActivityType.DRINKS) ICColorToken.IconToken(
                                    ICColorToken.Icon.secondary
                                ) else ICColorToken.IconToken(
                                    ICColorToken.Icon.primary
                                )
                            )
                        )
                        // The time pill follows the same colour swap as the morning pill, keyed on
                        // DRINKS.
                        TokenText(
                            text = eveningTime,
                            fontToken = ICFontToken.InteractiveToken(
                                value = ICFontToken.Interactive.buttonPill,
                            ),
                            colorToken = if (selected == DateActivityType.DRINKS) ICColorToken.TextToken(
                                ICColorToken.Text.primary
                            ) else ICColorToken.TextToken(
                                ICColorToken.Text.inverse
                            ),
                            textAlign = TextAlign.Center,
                            modifier = androidx.compose.ui.Modifier
                                .background(
                                    token = if (selected == DateActivityType.DRINKS) ICColorToken.TagToken(
                                        ICColorToken.Tag.inverse
                                    ) else ICColorToken.TagToken(
                                        ICColorToken.Tag.primary
                                    ),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 4.dp, vertical = 2.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                    }
                }
            }
            // The weight takes all height left over in the filled column, so the button stays
            // pinned to the bottom however tall the screen is.
            Spacer(modifier = Modifier.weight(1f))
            // The button is enabled only once some type is selected. For example, with `selected`
            // null, taps do nothing until a card has been chosen and the caller recomposes with
            // that value. The lambda wraps `action`, so it always calls the current parameter.
            PrimaryTokenButton(
                text = button,
                enabled = selected != null,
                onClick = { action() },
            )
        }
    }
}
