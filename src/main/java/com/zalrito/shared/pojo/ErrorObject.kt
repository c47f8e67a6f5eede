/*
 * Holds a single photo string that Gson reads from the photo key.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ErrorObject(@SerializedName("photo") val photo: String)
