/*
 * Holds a Gson-mapped expiration screen: progress, color, text, picture, badge text, timer stop
 * time, and an optional banner, inactive flag and bottom panel.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

/**
 * Hyphenated JSON keys bind through SerializedName; properties typed nullable accept a missing or
 * null JSON value.
 */
@Suppress("PropertyName")
data class ICProgressExpirationScreen(
        @SerializedName("photo-progress") val progress: Float?,
        val color: String,
        val text: String,
        val picture: String,
        @SerializedName("badge-text") val badgeText: String?,
        @SerializedName("timer-stop-time") val stopTime: Long,
        val banner: ICPaymentBanner?,
        val inactive: Boolean?,
        @SerializedName("bottom-panel") val bottomPanel: ICExpirationBottomPanel?
)
