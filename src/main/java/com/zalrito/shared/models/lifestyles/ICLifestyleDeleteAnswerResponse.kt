/*
 * A service response type that adds no fields beyond its base class.
 */
package com.zalrito.shared.models.lifestyles

import com.zalrito.shared.pojo.ICServiceResponse

class ICLifestyleDeleteAnswerResponse : ICServiceResponse()
