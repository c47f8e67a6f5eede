/*
 * Wraps a single ICLifestyleEditProfileScreen payload as a service response.
 */
package com.zalrito.shared.models.lifestyles

import com.zalrito.shared.pojo.ICServiceResponse

data class ICLifestyleEditProfileScreenResponse(
        val data: ICLifestyleEditProfileScreen
) : ICServiceResponse()
