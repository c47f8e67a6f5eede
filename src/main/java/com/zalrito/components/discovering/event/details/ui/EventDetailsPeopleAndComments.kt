/*
 * Builds the organizer, attendee and comment parts of an event details lazy list as LazyListScope
 * extensions that a caller invokes inside one list builder, and adds a scroll watcher that asks
 * for more comments. Each section emits nothing when its data is null or empty, so it takes no
 * list indices. commentsSectionStartIndex counts back from the list's total size, so its result is
 * the section's start only while commentsSection emits the last items of the list.
 * LoadMoreCommentsOnScroll reads the same LazyListState that the list uses.
 */
package com.zalrito.components.discovering.event.details.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalrito.components.discovering.event.comments.data.SocialEventComment
import com.zalrito.components.discovering.event.comments.ui.CommentAvatar
import com.zalrito.components.discovering.event.comments.ui.CommentRow
import com.zalrito.components.discovering.event.comments.ui.isUnreadComment
import com.zalrito.components.discovering.event.comments.ui.unreadSinceMillis
import com.zalrito.components.discovering.event.comments.ui.CommentsLoadingMore
import com.zalrito.components.discovering.event.details.data.SocialEventUser
import com.zalrito.components.discovering.event.openProfile
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.fontSpec
import com.zalrito.coredesignsystem.font.ic
import com.zalrito.shared.models.translations.SocialEventCommentsTranslation
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation

// Avatar diameter and tile width in the attendees row.
private val ATTENDEE_AVATAR_SIZE = 70.dp

/**
 * User id of the app's own account; its profile is not opened from the organizer section.
 */
const val THE_INNER_CIRCLE_USER_ID = "55147"

/**
 * The check is an exact string comparison against the constant, so any other id, including an
 * empty one, counts as openable.
 */
internal fun isOrganizerProfileOpenable(userId: String): Boolean =
    userId != THE_INNER_CIRCLE_USER_ID

/** "Organized by" section with the organizer's avatar, name and description. */
internal fun LazyListScope.organizerSection(
    organizer: SocialEventUser?,
    translation: SocialEventDetailsTranslation,
) {
    // A null organizer adds no item at all, so the indices of every later item shift down by one.
    if (organizer == null) return
    item {
        // When the profile cannot be opened, the Row gets a plain Modifier, so it has no click
        // handler and no ripple.
        val openable = isOrganizerProfileOpenable(organizer.id)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = EVENT_SIDE_MARGIN, top = 30.dp, end = EVENT_SIDE_MARGIN),
        ) {
            // Only this row is clickable; the description below it stays outside the click area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (openable) Modifier.clickable { openProfile(organizer) } else Modifier),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommentAvatar(organizer.photo, organizer.name, 60.dp)
                // Weight 1 gives the text column whatever width is left after the 60dp avatar and
                // the 15dp gap.
                Column(modifier = Modifier.weight(1f)) {
                    TokenText(
                        text = AnnotatedString(translation.organisedTitle.uppercase()),
                        fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                        textAlign = TextAlign.Start,
                        modifier = Modifier,
                    )
                    TokenText(
                        text = AnnotatedString(organizer.name.uppercase()),
                        fontToken = ICFontToken.TitleToken(ICFontToken.Title.base),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                        textAlign = TextAlign.Start,
                        modifier = Modifier.padding(top = 6.dp),
                    )
                }
            }
            // Shows the same translated body text for every organizer; none of the organizer's own
            // data appears here.
            TokenText(
                text = AnnotatedString(translation.organisedBodyText),
                fontToken = ICFontToken.BodyToken(ICFontToken.Body.small),
                colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(top = 10.dp),
            )
        }
    }
}

/** Guest list title followed by a horizontal row of attendees. */
internal fun LazyListScope.attendeesSection(
    attendees: List<SocialEventUser>,
    translation: SocialEventDetailsTranslation,
) {
    // An empty list adds neither the title nor the row, so this section takes zero indices in the
    // outer list.
    if (attendees.isEmpty()) return
    item {
        TokenText(
            text = AnnotatedString(translation.guestListTitle.uppercase()),
            fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(start = EVENT_SIDE_MARGIN, top = 30.dp, end = EVENT_SIDE_MARGIN),
        )
    }
    // The whole horizontal row is one item of the outer list, so a non-empty attendee list adds
    // exactly two outer items, whatever its length.
    item {
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = 15.dp),
            contentPadding = PaddingValues(horizontal = EVENT_SIDE_MARGIN),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            // Attendee ids must be unique within the list, because Compose rejects duplicate keys
            // in a lazy layout.
            items(attendees, key = { it.id }) { attendee ->
                Column(
                    modifier = Modifier
                        .width(ATTENDEE_AVATAR_SIZE)
                        .clickable { openProfile(attendee) },
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The tile width equals the avatar diameter, so names and job titles longer
                    // than 70dp are cut with an ellipsis.
                    CommentAvatar(attendee.photo, attendee.name, ATTENDEE_AVATAR_SIZE)
                    SingleLineText(
                        text = attendee.name,
                        font = ICFontToken.Body.emphasisSmall,
                        color = ICColorToken.Text.primary,
                    )
                    // A null or blank job title adds no second line, so tiles in the same row can
                    // differ in height.
                    attendee.jobTitle?.takeIf { it.isNotBlank() }?.let {
                        SingleLineText(
                            text = it,
                            font = ICFontToken.Body.small,
                            color = ICColorToken.Text.secondary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Resolves a body font token into font family, size and line height, and a text token into a
 * color, then draws centered text limited to one line.
 */
@Composable
private fun SingleLineText(
    text: String,
    font: ICFontToken.Body,
    color: ICColorToken.Text,
) {
    // The font token is wrapped as a BodyToken here and again for size and line height, so all
    // three come from the same token.
    val fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(font)))
    Text(
        text = text,
        color = Color.ic(ICColorToken.TextToken(color)),
        fontSize = ICFontToken.BodyToken(font).fontSpec().fontSize.sp,
        fontFamily = fontFamily,
        textAlign = TextAlign.Center,
        lineHeight = ICFontToken.BodyToken(font).fontSpec().lineHeight.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Comments section header, the comment rows and the loading-more item.
 * [onReply] receives the comment of the row whose reply action was triggered.
 */
internal fun LazyListScope.commentsSection(
    state: EventDetailsCommentsState,
    translation: SocialEventCommentsTranslation,
    onTargetBodyHeight: (Int) -> Unit,
    onReply: (SocialEventComment) -> Unit,
) {
    // The header appears only when there are comments; commentsSectionStartIndex subtracts one
    // item for it under the same condition.
    if (state.comments.isNotEmpty()) {
        item {
            TokenText(
                text = AnnotatedString(translation.sectionTitle.uppercase()),
                fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
                colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(
                    start = EVENT_SIDE_MARGIN,
                    top = 20.dp,
                    end = EVENT_SIDE_MARGIN,
                    bottom = 4.dp,
                ),
            )
        }
    }
    // Resolve the unread anchor against the current list before rendering.
    val unreadSince = unreadSinceMillis(
        comments = state.comments,
        unreadSinceMillis = state.unreadSinceMillis,
        viewerId = state.viewerId,
    )
    // unreadSince is computed once per list build and shared by every row. Only the row whose id
    // matches the reply target's commentId is marked as the target.
    items(state.comments, key = { it.id }) { comment ->
        CommentRow(
            comment = comment,
            translation = translation,
            isReplyTarget = state.replyTarget?.commentId == comment.id,
            isUnread = isUnreadComment(comment, unreadSince, state.viewerId),
            sideMargin = EVENT_SIDE_MARGIN,
            onTargetBodyHeight = onTargetBodyHeight,
            onReply = { onReply(comment) },
        )
    }
    // The loading item can appear even with no comments and no header. For example, 10 comments
    // while loading give 1 + 10 + 1 = 12 items, so commentsSectionStartIndex returns the total
    // minus 12, with a floor of 0.
    if (state.isLoadingMore) {
        item { CommentsLoadingMore() }
    }
}

/**
 * Lazy-list index where the comments section starts: the total item count minus the
 * section header, the comments and the optional loading-more item.
 */
internal fun commentsSectionStartIndex(
    totalItemsCount: Int,
    state: EventDetailsCommentsState,
): Int = (
    totalItemsCount -
        (state.comments.size + (if (state.isLoadingMore) 1 else 0)) -
        (if (state.comments.isNotEmpty()) 1 else 0)
    ).coerceAtLeast(0)

// Distance in items from the end of the list at which the next comments page is requested.
private const val LOAD_MORE_THRESHOLD_ITEMS = 3

/**
 * Calls [onNearEnd] whenever the list's layout changes while the last visible item is
 * within [LOAD_MORE_THRESHOLD_ITEMS] of its end.
 */
@Composable
internal fun LoadMoreCommentsOnScroll(
    listState: LazyListState,
    onNearEnd: () -> Unit,
) {
    // The effect is keyed only on listState, so this lets it call the newest callback without
    // restarting the collection when onNearEnd changes.
    val currentOnNearEnd by rememberUpdatedState(onNearEnd)
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the pair changes, so scrolling that keeps both values the
        // same triggers no call.
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            // With no visible items the index falls back to 0, so a list of at most 3 items counts
            // as near its end.
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            layoutInfo.totalItemsCount to lastVisible
        }.collect { (totalItems, lastVisible) ->
            if (totalItems - lastVisible <= LOAD_MORE_THRESHOLD_ITEMS) {
                // With 20 items, a last visible index of 17 gives 3 and calls back, while 16 gives
                // 4 and does not. Every later change of the pair near the end calls again, so
                // repeated requests can arrive before a page has loaded.
                currentOnNearEnd()
            }
        }
    }
}
