/*
 * Wraps an optional string read from the JSON key comments-url.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICMeta(@SerializedName("comments-url") val comments: String?)
