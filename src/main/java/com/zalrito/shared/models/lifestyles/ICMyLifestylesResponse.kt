/*
 * Service response carrying the lifestyle items list under the data key.
 */
package com.zalrito.shared.models.lifestyles

import com.zalrito.shared.pojo.ICServiceResponse

data class ICMyLifestylesResponse(
        val data: ICMyLifestylesData
) : ICServiceResponse()
