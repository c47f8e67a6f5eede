/*
 * Holds an id, a title, a message and a nullable background picture parsed by Gson, with message
 * read from the welcome_message key and background from background_picture.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class NetworkWelcomeData (
        val id: Int,
        val title: String,
        @SerializedName("welcome_message") val message: String,
        @SerializedName("background_picture") val background: String?
)
