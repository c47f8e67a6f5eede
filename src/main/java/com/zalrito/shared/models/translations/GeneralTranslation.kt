/*
 * A single nullable serverError string, read from the server_error key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class GeneralTranslation(@SerializedName("server_error") val serverError: String?)
