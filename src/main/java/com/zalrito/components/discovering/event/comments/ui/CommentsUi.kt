package com.zalrito.components.discovering.event.comments.ui

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.components.discovering.event.openProfile
import com.zalrito.components.discovering.event.comments.data.SocialEventComment
import com.zalrito.components.discovering.event.comments.data.SocialEventCommentReply
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.fontSpec
import com.zalrito.coredesignsystem.font.ic
import com.zalrito.shared.Result
import com.zalrito.shared.models.translations.SocialEventCommentsTranslation

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

// ===========================================================================
// Comment list/composer UI: layout constants, composables and time formatting.
// ===========================================================================

/** Low-alpha tint used to visually distinguish the reply-target comment. */
private const val REPLY_TARGET_HIGHLIGHT_ALPHA = 0.08f

/**
 * Also used for the reply inset in CommentRow, so changing it shifts where nested replies start.
 */
private val COMMENT_AVATAR_SIZE = 36.dp
private val UNREAD_DOT_SIZE = 8.dp

/** Gap reserved between the date text and the unread dot. */
internal val UNREAD_DOT_GAP = 6.dp

/**
 * Shared key linking the placeholder in the date text to its inline dot content.
 */
private const val UNREAD_DOT_ID = "unreadDot"

/**
 * Produces the next `(comments, composer state)` pair after a top-level
 * comment submit resolves: the new comment is prepended on success; the text
 * is kept and surfaced as an error on failure.
 */
fun nextStateAfterSubmit(
    comments: List<SocialEventComment>,
    submittedText: String,
    result: Result<SocialEventComment>,
): Pair<List<SocialEventComment>, ComposerState> =
    when (result) {
        is Result.Success -> {
            // New comment is prepended at the top.
            listOf(result.data) + comments to ComposerState.Idle()
        }
        is Result.Error -> comments to ComposerState.Error(text = submittedText)
    }

/**
 * Extracts the composer's text regardless of which state variant it's in.
 */
fun composerText(state: ComposerState): String =
    when (state) {
        is ComposerState.Idle -> state.text
        is ComposerState.Submitting -> state.text
        is ComposerState.Error -> state.text
    }

/**
 * Returns [target], or null if the edit emptied a previously non-empty
 * composer text.
 */
fun replyTargetAfterEdit(
    current: ComposerState,
    edited: ComposerState,
    target: ReplyTarget?,
): ReplyTarget? {
    // The target is dropped only on a non-empty to empty transition. An edit while the composer is
    // already empty, for example right after picking a reply target, keeps it.
    val wasNonEmpty = composerText(current).isNotEmpty()
    val nowEmpty = composerText(edited).isEmpty()
    return if (wasNonEmpty && nowEmpty) null else target
}

/**
 * Inserts a successful reply into its parent's [SocialEventComment.replies]
 * (replacing any reply with the same id), or keeps the text as an error on
 * failure.
 */
fun nextStateAfterReply(
    comments: List<SocialEventComment>,
    parentId: String,
    submittedText: String,
    result: Result<SocialEventCommentReply>,
): Pair<List<SocialEventComment>, ComposerState> =
    when (result) {
        is Result.Success -> {
            // Any earlier reply with the same id is removed before the new one is appended.
            // Duplicates never accumulate, and a replaced reply moves to the end. Other fields of
            // the parent are kept by copy.
            val updated =
                comments.map { comment ->
                    if (comment.id != parentId) {
                        comment
                    } else {
                        comment.copy(
                            replies =
                                comment.replies
                                    .filter { it.id != result.data.id }
                                    .plus(result.data),
                        )
                    }
                }
            // The composer goes back to Idle even when no comment matches parentId, so the
            // submitted text is cleared in that case too.
            updated to ComposerState.Idle()
        }
        is Result.Error -> comments to ComposerState.Error(text = submittedText)
    }

/**
 * Stateless comment composer: the parent owns the [ComposerState]; edits go
 * through `onStateChanged` and posting through `onSubmit`.
 */
@Composable
fun CommentComposer(
    state: ComposerState,
    translation: SocialEventCommentsTranslation,
    replyTarget: ReplyTarget?,
    onCancelReply: () -> Unit,
    onStateChanged: (ComposerState) -> Unit,
    onSubmit: (text: String) -> Unit,
) {
    val text = composerText(state)
    // While submitting, the text field, the send button and the reply-cancel button are all
    // disabled.
    val isSubmitting = state is ComposerState.Submitting
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Focus the field and open the keyboard whenever a reply target is set.
    LaunchedEffect(replyTarget?.commentId) {
        if (replyTarget != null) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    Column(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
        replyTarget?.let {
            ReplyChip(
                target = it,
                translation = translation,
                isSubmitting = isSubmitting,
                onCancel = onCancelReply,
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedTextField(
                value = text,
                onValueChange = { onStateChanged(ComposerState.Idle(text = it)) },
                modifier = Modifier.weight(1f).focusRequester(focusRequester),
                enabled = !isSubmitting,
                placeholder = {
                    TokenText(
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.small),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                        text = translation.inputPlaceholder,
                        textAlign = TextAlign.Start,
                        modifier = Modifier.fillMaxWidth(),
                    )
                },
                shape = RectangleShape,
                colors =
                    OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.ic(ICColorToken.InputToken(ICColorToken.Input.primary)),
                        unfocusedContainerColor = Color.ic(ICColorToken.InputToken(ICColorToken.Input.primary)),
                        disabledContainerColor = Color.ic(ICColorToken.InputToken(ICColorToken.Input.primary)),
                        // Same subtle border whether focused or not.
                        focusedBorderColor = Color.ic(ICColorToken.BorderToken(ICColorToken.Border.subtle)),
                        unfocusedBorderColor = Color.ic(ICColorToken.BorderToken(ICColorToken.Border.subtle)),
                    ),
                singleLine = true,
            )

            IconButton(
                onClick = { onSubmit(text) },
                enabled = !isSubmitting && text.isNotBlank(),
            ) {
                if (isSubmitting) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.ic(ICColorToken.FeedbackToken(ICColorToken.Feedback.primary)),
                    )
                } else {
                    // The send icon is tinted inactive for blank text, in step with the button's
                    // enabled rule. During a submit the spinner replaces it.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Send,
                        contentDescription = "Post comment",
                        tint =
                            Color.ic(
                                ICColorToken.IconToken(
                                    if (text.isNotBlank()) ICColorToken.Icon.interactive else ICColorToken.Icon.inactive,
                                ),
                            ),
                    )
                }
            }
        }

        // The error caption is shown only in the Error state and disappears on the next keystroke.
        if (state is ComposerState.Error) {
            TokenText(
                fontToken = ICFontToken.MetaToken(ICFontToken.Meta.caption),
                colorToken = ICColorToken.FeedbackToken(ICColorToken.Feedback.secondary),
                text = translation.postError,
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}

@Composable
private fun ReplyChip(
    target: ReplyTarget,
    translation: SocialEventCommentsTranslation,
    isSubmitting: Boolean,
    onCancel: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .height(IntrinsicSize.Min)
                .background(Color.ic(ICColorToken.InputToken(ICColorToken.Input.primary))),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .width(3.dp)
                    .fillMaxHeight()
                    .background(Color.ic(ICColorToken.FeedbackToken(ICColorToken.Feedback.primary))),
        )
        TokenText(
            fontToken = ICFontToken.MetaToken(ICFontToken.Meta.caption),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            text = AnnotatedString(translation.replyingToText(target.authorName)),
            textAlign = TextAlign.Start,
            modifier =
                Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp, vertical = 8.dp),
        )
        IconButton(
            onClick = onCancel,
            modifier = Modifier.size(32.dp),
            enabled = !isSubmitting,
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = translation.getCancelReplyText(),
                modifier = Modifier.size(16.dp),
                tint = Color.ic(ICColorToken.IconToken(ICColorToken.Icon.tertiary)),
            )
        }
    }
}

/**
 * A single top-level comment with its replies. The reply-target comment is
 * highlighted and reports its body height through `onTargetBodyHeight`.
 */
@Composable
fun CommentRow(
    comment: SocialEventComment,
    translation: SocialEventCommentsTranslation,
    isReplyTarget: Boolean,
    isUnread: Boolean,
    sideMargin: Dp,
    onTargetBodyHeight: (Int) -> Unit,
    onReply: () -> Unit,
) {
    // The size listener is attached only to the reply target. It sits before the padding in the
    // chain, so the reported height is in pixels and includes the 12dp vertical padding. The
    // highlight tint covers that padded area too.
    val highlightModifier =
        if (!isReplyTarget) {
            Modifier
        } else {
            Modifier
                .replyTargetHighlight()
                .onSizeChanged { onTargetBodyHeight(it.height) }
        }

    // With no author, the avatar and name get a plain Modifier and are not clickable.
    val authorTap = comment.author?.let { author -> Modifier.clickable { openProfile(author) } } ?: Modifier

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .then(highlightModifier)
                    .padding(horizontal = sideMargin, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Clipping before the click modifier keeps the touch ripple inside the circular
            // avatar.
            Box(modifier = Modifier.clip(CircleShape).then(authorTap), contentAlignment = Alignment.TopStart) {
                CommentAvatar(photoUrl = comment.author?.photo, name = comment.author?.name)
            }

            Column(modifier = Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Baseline alignment lines up the name and the date on their text baselines
                    // despite the Row's Top alignment.
                    TokenText(
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisSmall),
                        colorToken =
                            ICColorToken.TextToken(
                                if (comment.author != null) ICColorToken.Text.primary else ICColorToken.Text.secondary,
                            ),
                        text = AnnotatedString(comment.author?.name ?: translation.anonymousAuthor),
                        textAlign = TextAlign.Start,
                        modifier = Modifier.then(authorTap).alignByBaseline(),
                    )

                    // The date and unread dot are shown only when addedAt is present. An unread
                    // comment without a date shows no dot.
                    comment.addedAt?.let { addedAt ->
                        CommentDate(
                            timestamp = addedAt,
                            isUnread = isUnread,
                            modifier = Modifier.alignByBaseline(),
                        )
                    }
                }

                comment.text?.let { commentText ->
                    TokenText(
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.small),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                        text = AnnotatedString(commentText),
                        textAlign = TextAlign.Start,
                        modifier = Modifier.padding(top = 2.dp),
                    )
                }

                TokenText(
                    fontToken = ICFontToken.MetaToken(ICFontToken.Meta.caption),
                    colorToken =
                        ICColorToken.TextToken(
                            if (isReplyTarget) ICColorToken.Text.interactive else ICColorToken.Text.secondary,
                        ),
                    text = translation.getReplyText(),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.clickable(onClick = onReply).padding(top = 4.dp, end = 16.dp, bottom = 6.dp),
                )
            }
        }

        if (comment.replies.isNotEmpty()) {
            // Leading inset lines nested replies up with the parent's text (past
            // the avatar).
            Column(
                modifier =
                    Modifier.padding(
                        start = COMMENT_AVATAR_SIZE + sideMargin + 12.dp,
                        end = sideMargin,
                        bottom = 12.dp,
                    ),
            ) {
                comment.replies.forEach { reply -> ReplyRow(reply = reply, translation = translation) }
            }
        }
    }
}

@Composable
private fun ReplyRow(
    reply: SocialEventCommentReply,
    translation: SocialEventCommentsTranslation,
) {
    val authorTap = reply.author?.let { author -> Modifier.clickable { openProfile(author) } } ?: Modifier
    // Intrinsic height lets the 2dp indent line fill the row's height. The top padding is applied
    // after it, so the line starts below the 8dp gap.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(top = 8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Full-height indent line.
        Box(
            modifier =
                Modifier
                    .width(2.dp)
                    .fillMaxHeight()
                    .background(Color.ic(ICColorToken.BorderToken(ICColorToken.Border.subtle))),
        )
        Spacer(Modifier.width(10.dp))
        Box(modifier = Modifier.clip(CircleShape).then(authorTap), contentAlignment = Alignment.TopStart) {
            CommentAvatar(photoUrl = reply.author?.photo, name = reply.author?.name, size = 28.dp)
        }
        Spacer(Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                TokenText(
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisSmall),
                    colorToken =
                        ICColorToken.TextToken(
                            if (reply.author != null) ICColorToken.Text.primary else ICColorToken.Text.secondary,
                        ),
                    text = AnnotatedString(reply.author?.name ?: translation.anonymousAuthor),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.then(authorTap).alignByBaseline(),
                )
                reply.addedAt?.let { addedAt ->
                    TokenText(
                        fontToken = ICFontToken.MetaToken(ICFontToken.Meta.timestamp),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                        text = relativeTime(addedAt),
                        textAlign = TextAlign.Start,
                        modifier = Modifier.alignByBaseline(),
                    )
                }
            }
            reply.text?.let { replyText ->
                TokenText(
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.small),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    text = AnnotatedString(replyText),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = 2.dp),
                )
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CommentAvatar(
    photoUrl: String?,
    name: String?,
    size: Dp = COMMENT_AVATAR_SIZE,
) {
    // A null URL shows the initial on an inverse background. Any non-null value, including an
    // empty string, goes to Glide.
    if (photoUrl != null) {
        GlideImage(
            model = photoUrl,
            contentDescription = null,
            modifier = Modifier.size(size).clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    } else {
        Box(
            modifier =
                Modifier
                    .size(size)
                    .clip(CircleShape)
                    .background(ICColorToken.BgToken(ICColorToken.Bg.inverse)),
            contentAlignment = Alignment.Center,
        ) {
            // Falls back to '?' for a null or empty name. Char.uppercase returns a String and can
            // be longer than one character for some letters.
            val initial = (name?.firstOrNull() ?: '?').uppercase()
            TokenText(
                fontToken = ICFontToken.MetaToken(ICFontToken.Meta.tab),
                colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                text = AnnotatedString(initial),
                modifier = Modifier,
            )
        }
    }
}

@Composable
private fun CommentDate(
    timestamp: String,
    isUnread: Boolean,
    modifier: Modifier,
) {
    val token = ICFontToken.MetaToken(ICFontToken.Meta.timestamp)
    val density = LocalDensity.current
    val textStyle = token.fontSpec()
    val unreadDot =
        InlineTextContent(
            placeholder =
                Placeholder(
                    width = with(density) { (UNREAD_DOT_GAP + UNREAD_DOT_SIZE).toSp() },
                    height = with(density) { UNREAD_DOT_SIZE.toSp() },
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                ),
        ) {
            Box(
                modifier =
                    Modifier
                        .size(UNREAD_DOT_SIZE)
                        .clip(CircleShape)
                        .background(Color.ic(ICColorToken.FeedbackToken(ICColorToken.Feedback.primary))),
            )
        }

    val annotated =
        buildAnnotatedString {
            append(relativeTime(timestamp))
            if (isUnread) {
                // This id must match the key in inlineContent below. When the comment is read, the
                // map entry is simply unused.
                appendInlineContent(UNREAD_DOT_ID)
            }
        }
    val inlineContent = mapOf(UNREAD_DOT_ID to unreadDot)

    Text(
        text = annotated,
        modifier = modifier,
        color = Color.ic(ICColorToken.TextToken(ICColorToken.Text.secondary)),
        fontSize = textStyle.fontSize.sp,
        fontFamily = FontFamily(Font.ic(token)),
        lineHeight = textStyle.lineHeight.sp,
        inlineContent = inlineContent,
    )
}

/** ISO `addedAt` -> UNIX millis, or null on an unparsable timestamp. */
fun addedAtMillis(isoTimestamp: String): Long? =
    runCatching { isoTimestamp.toUtcInstantMillis() }.getOrNull()

/** Newest `addedAt` of [comments] in UNIX millis, or 0 when none has a readable timestamp. */
fun newestAddedMillis(comments: List<SocialEventComment>): Long =
    comments.mapNotNull { comment -> comment.addedAt?.let { addedAtMillis(it) } }.maxOrNull() ?: 0L

/**
 * The unread anchor for [comments]: the last-seen mark, kept only while some other author's
 * comment is newer than it; null means nothing shows as unread.
 */
fun unreadSinceMillis(
    comments: List<SocialEventComment>,
    unreadSinceMillis: Long?,
    viewerId: String?,
): Long? {
    if (unreadSinceMillis == null) return null
    return unreadSinceMillis.takeIf { comments.any { isUnreadComment(it, unreadSinceMillis, viewerId) } }
}

/** A comment is unread when another author added it after the [unreadSince] mark. */
fun isUnreadComment(comment: SocialEventComment, unreadSince: Long?, viewerId: String?): Boolean {
    if (unreadSince == null || comment.author?.id == viewerId) return false
    val added = comment.addedAt?.let { addedAtMillis(it) } ?: return false
    return added > unreadSince
}

/** Spinner row shown below the comments while the next page loads. */
@Composable
fun CommentsLoadingMore() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color.ic(ICColorToken.FeedbackToken(ICColorToken.Feedback.primary)),
        )
    }
}

/** ISO `addedAt` -> relative text, clamping future dates to "now"; the raw value if unparsable. */
fun relativeTime(isoTimestamp: String): String =
    runCatching {
        val nowMillis = System.currentTimeMillis()
        // A timestamp ahead of the device clock is clamped to now, so skew never produces a future
        // phrase. The minimum resolution is one minute, so spans shorter than that are not
        // reported more finely.
        val instantMillis = isoTimestamp.toUtcInstantMillis().coerceAtMost(nowMillis)
        DateUtils.getRelativeTimeSpanString(instantMillis, nowMillis, DateUtils.MINUTE_IN_MILLIS).toString()
    }.getOrDefault(isoTimestamp)

/**
 * Tries an ISO string carrying an offset or a trailing Z first; a string with no offset is then
 * parsed as local date-time and read as UTC. If both parses fail, the second exception escapes to
 * the caller, which is why both callers wrap this in runCatching.
 */
private fun String.toUtcInstantMillis(): Long =
    runCatching { OffsetDateTime.parse(this).toInstant().toEpochMilli() }
        .getOrElse { LocalDateTime.parse(this).toInstant(ZoneOffset.UTC).toEpochMilli() }

/**
 * Low-alpha accent-colored background used to tint the reply-target comment
 * (see [CommentRow]).
 */
@Composable
fun Modifier.replyTargetHighlight(): Modifier =
    background(Color.ic(ICColorToken.FeedbackToken(ICColorToken.Feedback.primary)).copy(alpha = REPLY_TARGET_HIGHLIGHT_ALPHA))
