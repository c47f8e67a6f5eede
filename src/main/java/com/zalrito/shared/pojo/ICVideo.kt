/*
 * Wraps a video URL that may be null in the JSON.
 */
package com.zalrito.shared.pojo

data class ICVideo(val url: String?)
