package com.zalrito.shared.storage

import com.zalrito.shared.pojo.ICGhost

class MockDataStorage : DataStorage {
    /**
     * Throws before doing anything, so the coordinate and alert fields keep their values after a
     * clear() attempt.
     */
    override fun clear() {
        TODO("Not yet implemented")
    }

    override fun setLastGalleryFullscreenTooltipTime(time: Long) {
        TODO("Not yet implemented")
    }

    /**
     * Throws even on read, so this mock cannot back code that checks the gallery tooltip time; the
     * matching setter throws too.
     */
    override val lastGalleryFullscrenTooltipTime: Long
        get() = TODO("Not yet implemented")

    override fun isInitialized(): Boolean {
        TODO("Not yet implemented")
    }

    override fun saveLastChat(chatUserId: String, text: String) {
        TODO("Not yet implemented")
    }

    override fun getLastChat(chatUserId: String): String? {
        TODO("Not yet implemented")
    }

    override fun saveChatAttempt(chatUserId: String, attempt: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Throws, so no attempt count, not even 0, is returned for an unseen user id.
     */
    override fun getChatAttempt(chatUserId: String): Int {
        TODO("Not yet implemented")
    }

    override fun markChatAsOpened(userId: String) {
        TODO("Not yet implemented")
    }

    override fun wasChatOpened(userId: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun markVersionAsSkipped(versionToSkip: String) {
        TODO("Not yet implemented")
    }

    override fun wasVersionSkipped(versionToSkip: String): Boolean {
        TODO("Not yet implemented")
    }

    override var lastToken: String?
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }
    /**
     * Starts at 10, so a read before any set call returns 10, not 0.
     */
    private var lastLatitude: Long = 10
    override fun getLastLatitude(): Long {
        return lastLatitude
    }

    /**
     * Double.toLong truncates toward zero: 52.37 becomes 52 and -4.9 becomes -4; NaN becomes 0 and
     * values past the Long range clamp to its bounds.
     */
    override fun setLastLatitude(latitude: Double) {
        lastLatitude = latitude.toLong()
    }

    /**
     * Same start value and truncation as latitude, stored separately so the two never affect each
     * other.
     */
    private var lastLongitude: Long = 10
    override fun getLastLongitude(): Long {
        return lastLongitude
    }

    override fun setLastLongitude(longitude: Double) {
        lastLongitude = longitude.toLong()
    }

    override var lastTime: Long
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }
    override var loginSource: String?
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }
    override var lastPushTime: Long
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }
    override var lastTooltipTime: Long
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    /**
     * Both the reading and the writing overload throw, so this flag pair cannot be toggled.
     */
    override fun protectedTooltipShown(): Boolean {
        TODO("Not yet implemented")
    }

    override fun protectedTooltipShown(value: Boolean) {
        TODO("Not yet implemented")
    }

    override var lastVipFiltersTime: Long
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    override fun setLastFilterButtonTime(time: Long) {
        TODO("Not yet implemented")
    }

    override fun getGhost(): ICGhost? {
        TODO("Not yet implemented")
    }

    override fun saveGhost(ghost: ICGhost?) {
        TODO("Not yet implemented")
    }

    override var shownOnboarding: List<Int>?
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }
    override var onboardingAttempt: Int
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }
    /**
     * Throws on read and on write, so no English-override flag can be simulated here.
     */
    override var isForcedEnglish: Boolean
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }
    override var isRegistering: Boolean
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }
    override var profilesViewed: Int
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }
    override var numberOfBumps: Int
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    override fun setRegisteringSeen() {
        TODO("Not yet implemented")
    }

    override fun isRegisteringSeen(): Boolean {
        TODO("Not yet implemented")
    }

    override fun setRegisteredSeen() {
        TODO("Not yet implemented")
    }

    override fun isRegisteredSeen(): Boolean {
        TODO("Not yet implemented")
    }

    override var lastKnownGender: Int
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    /**
     * Throws, so the server URL below cannot be changed through the interface; only its initial
     * value is ever returned.
     */
    override fun setCurrentServer(value: String) {
        TODO("Not yet implemented")
    }

    override fun getCurrentServer(defaultServer: String): String? {
        TODO("Not yet implemented")
    }

    override fun isProductionServerUrl(defaultServer: String): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Fixed example address; getCurrentServerUrl ignores defaultServer and always returns this,
     * never null despite the nullable return type.
     */
    private var currentServerUrl: String = "https://android.server.example/"
    override fun getCurrentServerUrl(defaultServer: String): String? {
        return currentServerUrl
    }

    override var lastNameIconTooltipTime: Long
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    override var lastFavIconTooltipTime: Long
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    override var lastSuperlikeInsteadPromptTime: Long
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    override var lastMessagesQualityBannerTime: Long
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }
    /**
     * Plain backed property starting at 0L, so unlike the other timestamps it can be read and
     * written freely.
     */
    override var lastLifestyleIntroAlertTime: Long = 0L

    /**
     * Throws for any type, including null, so per-type banner times cannot be stored.
     */
    override fun setLastMessagesInfoBannerTime(type: String?, time: Long) {
        TODO("Not yet implemented")
    }

    override fun getLastMessagesInfoBannerTime(type: String): Long {
        TODO("Not yet implemented")
    }

    override var lastKnownADID: String?
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    override fun initMessagesCalled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun initMessagesCalled(value: Boolean) {
        TODO("Not yet implemented")
    }

    override fun qualityOpenSlotClicked(): Boolean {
        TODO("Not yet implemented")
    }

    override fun qualityOpenSlotClicked(value: Boolean) {
        TODO("Not yet implemented")
    }

    override var firstPopularityScore: Boolean
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    override var userIPCity: String?
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    override var userViewCity: String?
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    /**
     * Throws like every remaining property, so only the latitude, longitude, server URL and
     * lifestyle alert values carry state.
     */
    override var tabsTextsTime: Long
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }
}
