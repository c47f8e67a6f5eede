/*
 * Service response whose data may be null, so callers must check it.
 */
package com.zalrito.shared.models.lifestyles

import com.zalrito.shared.pojo.ICServiceResponse

data class ICSaveLifestyleQuestionResponse(val data: ICSaveLifestyleQuestionData?) : ICServiceResponse()
