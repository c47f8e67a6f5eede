/*
 * Wraps social connection data as a service response subclass.
 */
package com.zalrito.shared.models.intro

import com.zalrito.shared.pojo.ICServiceResponse

data class ICConnectSocialResponse(val data: ICConnectSocialData): ICServiceResponse()
