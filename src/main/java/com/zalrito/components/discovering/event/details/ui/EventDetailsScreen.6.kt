package com.zalrito.components.discovering.event.details.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalrito.R
import com.zalrito.activity.ImageGalleryActivity
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation

/**
 * Event details screen pieces: the address block with its tappable phone and mail lines,
 * the section label, the detail line, and helpers that open dialer, mail and photo
 * gallery intents.
 */

private val EVENT_SIDE_MARGIN = 20.dp

/** Address block: section title, address line and clickable phone / email lines when present. */
private fun LazyListScope.addressSection(
    translation: SocialEventDetailsTranslation,
    address: String?,
    phone: String?,
    email: String?,
    context: Context,
) {
    item {
        val itemWrapperModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = EVENT_SIDE_MARGIN, vertical = 0.dp)
        Column(
            modifier = itemWrapperModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title shows even when address, phone and email are all null.
            EventSectionLabel(text = translation.addressTitleText, topPadding = 30.dp)
            address?.let { EventDetailLine(text = it, topPadding = 10.dp) }
            // The tap handler is remembered per context and value, so recomposition keeps the same
            // lambda until the phone number changes.
            phone?.let { phoneValue ->
                val onTap = remember(context, phoneValue) {
                    {
                        openUri(context, Intent.ACTION_DIAL, phoneDialUri(phoneValue))
                    }
                }
                EventDetailLine(text = phoneValue, topPadding = 5.dp, onClick = onTap)
            }
            email?.let { emailValue ->
                val onTap = remember(context, emailValue) {
                    {
                        openUri(context, Intent.ACTION_SENDTO, mailtoUri(emailValue))
                    }
                }
                EventDetailLine(text = emailValue, topPadding = 5.dp, onClick = onTap)
            }
        }
    }
}

/** Uppercase section label in the secondary text color. */
@Composable
fun EventSectionLabel(text: String, topPadding: Dp) {
    val sectionLabelModifier = Modifier.padding(top = topPadding)
    TokenText(
        text = AnnotatedString(text.uppercase()),
        fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
        colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
        textAlign = TextAlign.Start,
        modifier = sectionLabelModifier,
    )
}

/** Body text line; shown in the interactive color and clickable when [onClick] is set. */
@Composable
private fun EventDetailLine(text: String, topPadding: Dp, onClick: (() -> Unit)? = null) {
    // Padding comes before clickable, so the top gap is not part of the tap target.
    val lineModifier = Modifier.padding(top = topPadding).then(
        if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    )
    TokenText(
        text = AnnotatedString(text),
        fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
        colorToken = ICColorToken.TextToken(
            if (onClick != null) ICColorToken.Text.interactive else ICColorToken.Text.primary
        ),
        textAlign = TextAlign.Start,
        modifier = lineModifier,
    )
}

/** Starts an activity for [action] and [uri]; failures such as a missing handler are ignored. */
private fun openUri(context: Context, action: String, uri: String) {
    // A missing dialer or mail app throws, and the failure is swallowed here, so the tap simply
    // does nothing.
    runCatching {
        context.startActivity(Intent(action, Uri.parse(uri)))
    }
}

/** Opens the image gallery for [photos] starting at [index], with a fade transition. */
private fun openPhotoGallery(context: Context, photos: List<String>, index: Int) {
    // The intent extra requires an ArrayList, so the list is copied. The index is not
    // range-checked here.
    val galleryIntent = Intent(context, ImageGalleryActivity::class.java)
        .putStringArrayListExtra("bundle-photos", ArrayList(photos))
        .putExtra("bundle-photo-index", index)
    context.startActivity(galleryIntent)
    (context as? Activity)?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}
