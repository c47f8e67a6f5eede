/*
 * Lists where a like came from, each entry paired with a string value. fromString maps a string
 * back to an entry and falls back to Unknown. isViewOnly flags the date-at-eight entries and the
 * interacted daily-picks entry.
 */
package com.zalrito.shared.domain.enums

enum class LikeSource(val value: String) {
    /**
     * Several entries share a value, so fromString("date") always returns DateAtEightDrinks, the
     * first declared match; "daily_picks" likewise returns DailyPicks.
     */
    DateAtEightDrinks("date"),
    DateAtEightCoffee("date"),
    DateAtEightInteracted("date"),

    DailyPicks("daily_picks"),
    DailyPicksInteracted("daily_picks"),

    HomeRecommendations("home-recommendations"),
    HomeOnline("home-online"),
    HomeNew("home-new"),
    HomeNearby("home-nearby"),
    HomeLifestyles("home-lifestyles"),

    Matches("recommendations"),
    FullProfileMatch("full-profile-match"),

    Profile("profile"),

    Wall("wall"),
    WallOnline("wall-online"),
    WallNew("wall-new"),
    WallNearby("wall-nearby"),

    Payment("payment"),

    WhoIsUpFor("whoisupfor"),

    Spots("spots"),
    Spot("spot"),

    Menu("menu"),
    Likes("likes"),

    Trip("trip"),
    Trips("trips"),

    Favorites("favorites"),

    Conversation("conversation"),
    FirstOutgoingMessage("first-outgoing-message"),

    QualityPrompt("quality-prompt"),

    Event("event"),
    Events("events"),

    Content("content"),

    Webview("webview"),

    Messages("messages"),

    Push("push"),
    Deeplink("deeplink"),

    MatchTop("match-top"),

    NetworksWall("networks-wall"),

    Unknown("unknown");

    /**
     * True for the three DateAtEight entries and DailyPicksInteracted; plain DailyPicks is not
     * included.
     */
    fun isViewOnly() = with(this) {
        this in listOf(
            DateAtEightInteracted, DailyPicksInteracted, DateAtEightDrinks, DateAtEightCoffee
        )
    }

    companion object {

        /**
         * Searches linearly in declaration order, and an unmatched value yields Unknown instead of
         * throwing.
         */
        fun fromString(value: String): LikeSource {
            return entries.find { it.value == value } ?: Unknown
        }
    }
}
