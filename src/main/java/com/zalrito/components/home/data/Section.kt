/*
 * Pairs each home section with its type string and converts a section to a LikeSource.
 */
package com.zalrito.components.home.data

import com.zalrito.shared.domain.enums.LikeSource

enum class Section(val type: String) {
    DateAtEight("date"),
    DailyPicks("daily_picks"),
    Events("upcoming_events"),
    NetworksBanners("networks_banners"),
    Discover("discover"),
    Payment("payment"),
    Trips("trips"),
    Spots("spots"),
    Consumable("consumable"),
    Members("new|online|nearby");

    /**
     * DateAtEight, NetworksBanners, Consumable and Members have no branch of their own and map to
     * LikeSource.Unknown.
     */
    fun toLikeSource(): LikeSource {
        return when (this) {
            DailyPicks -> LikeSource.DailyPicks
            Events -> LikeSource.Events
            Discover -> LikeSource.Content
            Trips -> LikeSource.Trips
            Spots -> LikeSource.Spots
            Payment -> LikeSource.Payment
            else -> LikeSource.Unknown
        }
    }
}
