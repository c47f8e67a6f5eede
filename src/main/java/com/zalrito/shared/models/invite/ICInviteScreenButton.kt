package com.zalrito.shared.models.invite

/**
 * A button of the invite screen; its label may hold HTML markup.
 */
data class ICInviteScreenButton(val label: String)
