/*
 * A Parcelable matches widget that combines an optional banner, an optional user list and history
 * fields read from hyphenated JSON keys.
 */
package com.zalrito.shared.models.messages

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ICMatchesWidget(
        val title: String,
        val banner: ICMatchesBanner?,
        val users: List<ICMatchesWidgetUser>?,
        @SerializedName("last-matches") val lastMatches: String?,
        @SerializedName("history-matches") val historyMatches: Boolean
) : Parcelable {

    /**
     * Returns the value of the "history-matches" flag unchanged.
     */
    fun hasHistory() : Boolean {
        return historyMatches
    }
}
