/*
 * Describes a text expiration screen read from JSON: title, text, a color, a text color, an
 * optional timer text color and a timer stop time.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICTextExpirationScreen(
        val title: String,
        val text: String,
        val color: String,
        @SerializedName("text-color") val textColor: String,
        @SerializedName("timer-text-color") val timerTextColor: String?,
        @SerializedName("timer-stop-time") val timerStopTime: Long
)
