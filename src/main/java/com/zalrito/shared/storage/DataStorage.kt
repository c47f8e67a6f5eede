/*
 * Declares the contract for assorted app state: timestamps as Long, counters as Int, flags, cached
 * strings, chat entries and attempts keyed by user id, skipped versions and server selection. Most
 * values are Kotlin properties. Some come as overloaded method pairs, where the one-argument form
 * writes and the no-argument form reads, as with initMessagesCalled, protectedTooltipShown and
 * qualityOpenSlotClicked. The interface fixes no defaults or storage medium; each implementation
 * decides where values live and what unset reads return.
 */
package com.zalrito.shared.storage

import com.zalrito.shared.pojo.ICGhost

interface DataStorage {
    fun clear()
    var firstPopularityScore: Boolean
    fun getChatAttempt(chatUserId: String): Int
    fun getCurrentServer(defaultServer: String): String?
    fun getCurrentServerUrl(defaultServer: String): String?
    fun getGhost(): ICGhost?
    fun getLastChat(chatUserId: String): String?
    var lastFavIconTooltipTime: Long
    /**
     * Read-only here; the only write path the interface offers is
     * setLastGalleryFullscreenTooltipTime.
     */
    val lastGalleryFullscrenTooltipTime: Long
    var lastKnownADID: String?
    var lastKnownGender: Int
    /**
     * Coordinates are written as Double but read back as Long, so the fractional part cannot
     * survive a round trip; the mock truncates 52.37 to 52.
     */
    fun getLastLatitude(): Long
    fun setLastLatitude(latitude: Double)
    var lastLifestyleIntroAlertTime: Long
    fun getLastLongitude(): Long
    fun setLastLongitude(longitude: Double)
    fun getLastMessagesInfoBannerTime(type: String): Long
    var lastMessagesQualityBannerTime: Long
    var lastNameIconTooltipTime: Long
    var lastPushTime: Long
    var lastSuperlikeInsteadPromptTime: Long
    var lastTime: Long
    var lastToken: String?
    var lastTooltipTime: Long
    var lastVipFiltersTime: Long
    var loginSource: String?
    var numberOfBumps: Int
    var onboardingAttempt: Int
    var profilesViewed: Int
    var shownOnboarding: List<Int>?
    var tabsTextsTime: Long
    var userIPCity: String?
    var userViewCity: String?

    fun initMessagesCalled(value: Boolean)
    fun initMessagesCalled(): Boolean

    var isForcedEnglish: Boolean
    fun isInitialized(): Boolean
    fun isProductionServerUrl(defaultServer: String): Boolean
    fun isRegisteredSeen(): Boolean
    var isRegistering: Boolean
    fun isRegisteringSeen(): Boolean
    fun markChatAsOpened(userId: String)
    fun markVersionAsSkipped(versionToSkip: String)
    fun protectedTooltipShown(): Boolean
    fun protectedTooltipShown(value: Boolean)
    fun qualityOpenSlotClicked(): Boolean
    fun qualityOpenSlotClicked(value: Boolean)
    fun saveChatAttempt(chatUserId: String, attempt: Int)
    fun saveGhost(ghost: ICGhost?)
    fun saveLastChat(chatUserId: String, text: String)
    fun setCurrentServer(value: String)
    fun setLastFilterButtonTime(time: Long)
    fun setLastGalleryFullscreenTooltipTime(time: Long)

    fun setLastMessagesInfoBannerTime(type: String?, time: Long)
    fun setRegisteredSeen()

    fun setRegisteringSeen()
    fun wasChatOpened(userId: String): Boolean
    fun wasVersionSkipped(versionToSkip: String): Boolean
}
