/*
 * Adds one lazy-list item that shows the event's venue address, phone and email as contact rows,
 * leaving out any value that is missing or blank. Tapping the phone or email row opens the dialer
 * or mail app through the given context.
 */
package com.zalrito.components.discovering.event.details.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.zalrito.R
import com.zalrito.components.discovering.event.comments.ui.ComposerState
import com.zalrito.components.discovering.event.details.data.SocialEventDetails
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation
import kotlinx.coroutines.withTimeoutOrNull

private fun LazyListScope.addressSection(
    details: SocialEventDetails,
    translation: SocialEventDetailsTranslation,
    context: Context
) {
    val addressText = formatEventAddressBlock(
        details.city,
        details.address,
        details.postcode
    )
    // Blank strings become null, so later checks treat them as absent: a phone of "  " gives no
    // phone row and no divider under the address.
    val phone = details.phone?.takeIf { it.isNotBlank() }
    val email = details.email?.takeIf { it.isNotBlank() }
    // When all three values are null, no item is added at all.
    if (addressText == null && phone == null && email == null) return
    item {
        if (!addressText.isNullOrBlank()) {
            // A divider is drawn only when a phone or email row follows.
            ContactItem(
                iconRes = R.drawable.ic_location,
                title = translation.venueAddressSection,
                mainValue = addressText,
                showDivider = phone != null || email != null
            )
        }
        if (phone != null) {
            // The divider depends on a following email row, so whichever row is last never gets
            // one.
            ContactItem(
                iconRes = R.drawable.ic_phone,
                title = translation.phoneSection,
                mainValue = phone,
                mainValueColor = Color(0xFF6389BF),
                onClick = { openDialer(context, phone) },
                showDivider = email != null
            )
        }
        if (email != null) {
            ContactItem(
                iconRes = R.drawable.ic_mail,
                title = translation.emailSection,
                mainValue = email,
                mainValueColor = Color(0xFF6389BF),
                onClick = { openEmail(context, email) },
                showDivider = false
            )
        }
    }
}
