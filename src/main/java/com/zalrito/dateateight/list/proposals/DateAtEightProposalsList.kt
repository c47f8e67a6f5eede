/*
 * Shows a pull-to-refresh list of date-at-eight proposals, one row per proposal with the member's
 * photo, name, a direction label and a time-left or expired tag. DateAtEightProposalsList works
 * out each row's expiry, description and tag through the extension functions below, all against
 * the single `now` it was given, and passes the finished strings to DateAtEightProposalRow. The
 * row only styles what it receives: its colours depend on direction, and expired rows get a
 * different tag look and cannot be clicked. Both time functions read `expiresAt` as an ISO-8601
 * instant. The previews build rows directly with literal text, so they never parse `expiresAt`.
 */
package com.zalrito.dateateight.list.proposals

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.color.border
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.R
import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.data.DateAtEightProposalDirection
import com.zalrito.dateateight.data.DateAtEightProposalVenue
import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.dateateight.propose.ProposedDayState
import com.zalrito.shared.models.member.MemberUser
import com.zalrito.shared.models.translations.DateAtEightProposalsListTranslation

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

import kotlin.math.ceil

/**
 * `now` defaults to a fresh Instant.now() on each recomposition. Every row in one pass shares that
 * value, so a row's expiry flag and its tag always agree. Callers or tests can pass a fixed
 * instant to make the output repeatable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateAtEightProposalsList(
    proposals: List<DateAtEightProposal>,
    translation: DateAtEightProposalsListTranslation,
    state: LazyListState,
    isRefreshing: Boolean,
    action: (DateAtEightProposal) -> Unit,
    refreshAction: () -> Unit,
    emptyContent: @Composable () -> Unit,
    now: Instant = Instant.now(),
) {
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = refreshAction,
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = state
        ) {
            // Emits one extra item only when the list is empty; with data, itemsIndexed is the
            // only source of items.
            if (proposals.isEmpty())
                item {
                    // fillParentMaxSize sizes the Box to the LazyColumn's viewport, so
                    // emptyContent is centred in the whole list area rather than at the top.
                    Box(modifier = Modifier.fillParentMaxSize(), contentAlignment = Alignment.Center) {
                        emptyContent()
                    }
                }

            itemsIndexed(proposals) { index, proposal ->
                val isExpired = proposal.isExpired(now)
                // Picks the label from the proposal's direction only; it is the same for every
                // proposal going the same way.
                val text = proposal.descriptionText(translation)
                // Expiry is decided first, so expired rows never reach tagText. tagText would also
                // give expiredLabel for a negative duration, because both checks use the same
                // isNegative test.
                val tag = if (isExpired) translation.expiredLabel else proposal.tagText(translation, now)
                // Keyed on action and proposal, so the row's click lambda keeps the same identity
                // across recompositions unless one of those changes. This lets Compose skip
                // recomposing an unchanged row.
                val rememberedAction = remember(action, proposal) {
                    {
                        action(proposal)
                    }
                }
                DateAtEightProposalRow(proposal, text, tag, isExpired, rememberedAction)
                // Divider between rows, none after the last one
                if (index < proposals.lastIndex)
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = Color.ic(ICColorToken.BgToken(ICColorToken.Bg.tertiary))
                    )
            }
        }
    }
}

/**
 * A fixed 112dp row: 80dp avatar, a weighted name and description column, then the tag pill.
 * Modifier order matters here. Background comes before clickable and padding, so the colour and
 * the ripple cover the padded area too. When isExpired is true, clickable is disabled and `action`
 * is never invoked.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DateAtEightProposalRow(
    proposal: DateAtEightProposal,
    text: String,
    tag: String,
    isExpired: Boolean,
    action: () -> Unit,
) {
    Row(
        modifier = Modifier
            .height(112.dp)
            .fillMaxWidth()
            .background(
                when (proposal.direction) {
                    // This `when` is an argument expression over the direction enum, so it must be
                    // exhaustive. Adding a direction will not compile until it is handled here and
                    // in the other direction switches.
                    DateAtEightProposalDirection.OUTGOING -> ICColorToken.BgToken(ICColorToken.Bg.primary)
                    DateAtEightProposalDirection.INCOMING -> ICColorToken.FeedbackToken(ICColorToken.Feedback.new_)
                }
            )
            .clickable(enabled = !isExpired, onClick = action)
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In previews and layout inspection the avatar comes from a bundled drawable instead of
        // Glide's network load, so the row renders without fetching member.photo.
        if(LocalInspectionMode.current) {
            Image(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape),
                painter = painterResource(id = R.drawable.image_last_card),
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )
        } else {
            // Loads member.photo and crops it to fill an 80dp circle, matching the size and shape
            // of the preview branch.
            GlideImage(
                model = proposal.member.photo,
                contentScale = ContentScale.Crop,
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
            )
        }
        // weight(1f) gives this column all width left after the avatar, the spacing and the tag,
        // so the tag keeps its natural width and long names or labels are constrained instead.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TokenText(
                text = proposal.member.name,
                fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth()
            )
            TokenText(
                text = text,
                fontToken = ICFontToken.BodyToken(ICFontToken.Body.small),
                colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // RoundedCornerShape(50) is 50 percent of the smaller side, which makes a full pill. Clip
        // comes before background so the fill takes the rounded shape. Expired tags get an
        // outlined pill on the primary background with secondary text. Active tags get a filled
        // secondary pill with inverse text.
        TokenText(
            text = tag,
            fontToken = ICFontToken.MetaToken(ICFontToken.Meta.timestamp),
            colorToken = if (isExpired) ICColorToken.TextToken(ICColorToken.Text.secondary)
            else ICColorToken.TextToken(ICColorToken.Text.inverse),
            textAlign = TextAlign.Start,
            modifier = if (isExpired) Modifier
                .clip(RoundedCornerShape(50))
                .background(ICColorToken.BgToken(ICColorToken.Bg.primary))
                .border(
                    token = ICColorToken.BorderToken(ICColorToken.Border.subtle),
                    shape = RoundedCornerShape(50),
                    width = 1.dp
                )
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
            else Modifier
                .clip(
                    RoundedCornerShape(50)
                )
                .alpha(
                    when (proposal.direction) {
                        // Alpha is applied before the background, so the pill fill and the tag
                        // text are both drawn at half opacity for outgoing proposals.
                        DateAtEightProposalDirection.OUTGOING -> 0.5f
                        DateAtEightProposalDirection.INCOMING -> 1f
                    }
                )
                .background(ICColorToken.BgToken(ICColorToken.Bg.secondary))
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
        )
    }
}

/**
 * Maps direction straight to a translated label, with no dependence on time or member.
 */
fun DateAtEightProposal.descriptionText(translation: DateAtEightProposalsListTranslation): String {
    return when (direction) {
        DateAtEightProposalDirection.OUTGOING -> translation.yourProposalLabel
        DateAtEightProposalDirection.INCOMING -> translation.sentYouProposalLabel
    }
}

/**
 * `expiresAt` must be an ISO-8601 instant string; Instant.parse throws DateTimeParseException
 * otherwise. atZone does not move the moment, so the duration is the same as between the two
 * instants.
 */
fun DateAtEightProposal.tagText(
    translation: DateAtEightProposalsListTranslation,
    now: Instant = Instant.now()
): String {
    val expirationDate = Instant.parse(expiresAt).atZone(ZoneId.systemDefault())
    val duration = Duration.between(now, expirationDate)
    // Rounds any partial hour up and never shows fewer than 1. For example, 90 minutes is
    // 5,400,000 ms, giving 1.5 and then 2. Ten minutes gives about 0.17, then 1. Exactly zero
    // gives 0, which is coerced to 1.
    val hoursLeft = ceil(duration.toMillis() / 3_600_000.0).toLong().coerceAtLeast(1L)
    // Only a strictly negative duration counts as expired, and in that branch hoursLeft is unused.
    // Otherwise the `%count%` placeholder in hoursLeftLabel is replaced with the rounded hour
    // count.
    return if (duration.isNegative)
        translation.expiredLabel
    else
        translation.hoursLeftLabel.replace("%count%", hoursLeft.toString())
}

/**
 * Uses the same parse and comparison as tagText: true only when expiresAt is strictly before
 * `now`. An expiry equal to `now` is not yet expired.
 */
fun DateAtEightProposal.isExpired(now: Instant = Instant.now()): Boolean {
    val expirationDate = Instant.parse(expiresAt).atZone(ZoneId.systemDefault())
    val duration = Duration.between(now, expirationDate)
    return duration.isNegative
}

@Preview(device = "id:pixel_9")
@Composable
fun DateAtEightProposalRowPreview() {
    // Shows an incoming, active proposal: the new-feedback background, a clickable row, and a
    // filled tag at full opacity. The text and tag are passed as literals.
    DateAtEightProposalRow(
        DateAtEightProposal(
            id = "",
            direction = DateAtEightProposalDirection.INCOMING,
            member = MemberUser(
                likesEventPayload = "null",
                id = "15",
                name = "Anna",
                age = 25, photo = "https://images.example/thumb/sample_photo.jpg",
                bigPhoto = "https://images.example/main/sample_photo.jpg",
                photos = listOf("https://images.example/thumb/sample_photo.jpg"),
                uuid = "UUID.randomUUID().toString()",
                jobTitle = ""
            ),
            venue = DateAtEightProposalVenue(
                address = "De pijp",
                name = "De pijp",
                timezone = "Europe/Amsterdam"
            ),
            proposedTimes = listOf(
                ProposedDay(
                    date = LocalDate.now(),
                    time = "08:00",
                    state = ProposedDayState.Available,
                    name = null
                )
            ),
            expiresAt = "123"
        ),
        text = "Sent you a proposal",
        tag = "12 hours left",
        isExpired = false,
        {}
    )
}

@Preview(device = "id:pixel_9")
@Composable
fun DateAtEightProposalRow2Preview() {
    // Shows an outgoing proposal marked expired, which exercises the outlined tag style and the
    // disabled click. The tag shown is the literal string passed here.
    DateAtEightProposalRow(
        DateAtEightProposal(
            id = "",
            direction = DateAtEightProposalDirection.OUTGOING,
            member = MemberUser(
                likesEventPayload = "null",
                id = "15",
                name = "Anna",
                age = 25, photo = "https://images.example/thumb/sample_photo.jpg",
                bigPhoto = "https://images.example/main/sample_photo.jpg",
                photos = listOf("https://images.example/thumb/sample_photo.jpg"),
                uuid = "UUID.randomUUID().toString()",
                jobTitle = ""
            ),
            venue = DateAtEightProposalVenue(
                address = "De pijp",
                name = "De pijp",
                timezone = "Europe/Amsterdam"
            ),
            proposedTimes = listOf(
                ProposedDay(
                    date = LocalDate.now(),
                    time = "08:00",
                    state = ProposedDayState.Available,
                    name = null
                )
            ),
            expiresAt = "123"
        ),
        text = "Your proposal",
        tag = "24 hours left",
        isExpired = true,
        {}
    )
}
