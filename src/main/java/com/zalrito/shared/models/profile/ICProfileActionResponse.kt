/*
 * Service response that may carry one widget, which can be null.
 */
package com.zalrito.shared.models.profile

import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICWidget

data class ICProfileActionResponse(val widget: ICWidget?) : ICServiceResponse()
