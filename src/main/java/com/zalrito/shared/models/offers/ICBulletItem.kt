package com.zalrito.shared.models.offers

/**
 * One benefit line of an offer; text may hold HTML markup.
 */
data class ICBulletItem(val text: String)
