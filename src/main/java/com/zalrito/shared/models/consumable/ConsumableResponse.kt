/*
 * Wraps the optional consumable screen, read from the JSON key "screen", as a service response.
 */
package com.zalrito.shared.models.consumable

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICServiceResponse

data class ConsumableResponse(@SerializedName("screen") val consumableScreen: ConsumableScreen?) : ICServiceResponse()
