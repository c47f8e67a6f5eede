package com.zalrito.components.discovering.event.details.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrito.components.discovering.event.details.data.SocialEventDetails
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.shared.models.translations.SocialEventCommentsTranslation
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation

/** Horizontal margin of the event content blocks. */
private val EVENT_SIDE_MARGIN = 20.dp

/**
 * Builds the scroll content: header, date, title, location, description, actions, people, address, and the comments.
 * The header is omitted entirely when [hasHeader] is false; the actions block is omitted entirely when [hasActions] is false.
 */
@Suppress("LongParameterList")
private fun LazyListScope.eventDetailsItems(
    hasHeader: Boolean,
    hasActions: Boolean,
    details: SocialEventDetails,
    translation: SocialEventDetailsTranslation,
    context: Context,
    commentsTranslation: SocialEventCommentsTranslation,
    model: EventDetailsViewModel,
    actionContent: @Composable () -> Unit,
    commentsState: State<EventDetailsCommentsState>,
    commentsCount: MutableIntState
) {
    if (hasHeader) {
        item { EventHeader(details.photos, details.videoUrl) { openPhotoGallery(context, details.photos, it) } }
    }
    item {
        Column(
            modifier = Modifier.padding(start = EVENT_SIDE_MARGIN, top = 15.dp, bottom = 0.dp, end = EVENT_SIDE_MARGIN),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null result from the formatter skips the date line entirely; the title and
            // subtitle below follow the same rule.
            formatEventDateRange(details.startDatetime, details.endDatetime)?.let {
                // Kotlin's uppercase() is locale-invariant, so the casing does not depend on the
                // device language.
                TokenText(
                    text = AnnotatedString(it.uppercase()),
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisSmall),
                    colorToken = ICColorToken.FeedbackToken(ICColorToken.Feedback.secondary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                )
            }
            details.name?.let {
                TokenText(
                    text = AnnotatedString(it.uppercase()),
                    fontToken = ICFontToken.DisplayToken(ICFontToken.Display.card),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = 5.dp)
                )
            }
            formatEventSubtitle(details.city, details.location)?.let {
                TokenText(
                    text = AnnotatedString(it),
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = 5.dp)
                )
            }
            // The section label is emitted only together with a non-null description, so no
            // heading appears without body text.
            formatEventDescriptionHtml(details.description)?.let { normalized ->
                EventSectionLabel(translation.descriptionTitleText, topPadding = 30.dp)
                // Keyed on the normalized text, so the annotated description is rebuilt only when
                // that text changes, not on every recomposition of this item.
                val annotatedDescription = remember(normalized) { eventDescriptionAnnotated(normalized) }
                TokenText(
                    text = annotatedDescription,
                    fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = 10.dp)
                )
            }
        }
    }
    if (hasActions) {
        // The fixed key keeps the action item's identity and state when the items before it
        // change, such as when the header is shown or not.
        item(key = "event-action") { actionContent() }
    }
    attendeesSection(details.attendees, translation)
    organizerSection(details.organizer, translation)
    addressSection(details, translation, context)

    // Hidden and Loading add no items, so comments appear only once the phase is Loaded.
    when (commentsState.value.phase) {
        CommentsPhase.Hidden, CommentsPhase.Loading -> Unit
        // The section reports its count through this callback, which writes it into the shared
        // commentsCount.
        CommentsPhase.Loaded -> commentsSection(
            commentsState.value,
            commentsTranslation,
            { commentsCount.intValue = it },
            model::onCommentAction
        )
    }
}
