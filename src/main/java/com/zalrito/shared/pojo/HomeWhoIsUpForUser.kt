/*
 * Holds one user entry whose likes-event payload Gson reads from a hyphenated JSON key.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class HomeWhoIsUpForUser(val id: Int, val name: String, val photo: String, val tag: String, val text: String,
                              @SerializedName("likes-event-payload") val likesEventPayload: String)
