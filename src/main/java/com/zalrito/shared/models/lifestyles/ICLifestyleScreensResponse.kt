/*
 * Wraps the screen texts, which Gson reads from the JSON key data.
 */
package com.zalrito.shared.models.lifestyles

import com.zalrito.shared.pojo.ICServiceResponse

data class ICLifestyleScreensResponse(val data: ICLifestyleScreensData): ICServiceResponse()
