/*
 * Reads an optional rate widget from the widget key, extending ICServiceResponse.
 */
package com.zalrito.shared.models.home

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICRateWidget
import com.zalrito.shared.pojo.ICServiceResponse

data class ICLegacyResponse(
    @SerializedName("widget") val enjoyWidget: ICRateWidget?
): ICServiceResponse()
