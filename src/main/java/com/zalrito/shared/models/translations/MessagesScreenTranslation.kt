/*
 * Holds the single localized section title for a messages screen, which Gson reads from the
 * messages_section_title key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class MessagesScreenTranslation(
    @SerializedName("messages_section_title") val messagesSectionTitle: String
)
