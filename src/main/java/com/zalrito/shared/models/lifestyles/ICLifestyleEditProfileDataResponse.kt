/*
 * Wraps a single ICLifestyleEditProfileData payload as a service response.
 */
package com.zalrito.shared.models.lifestyles

import com.zalrito.shared.pojo.ICServiceResponse

data class ICLifestyleEditProfileDataResponse(val data: ICLifestyleEditProfileData) : ICServiceResponse()
