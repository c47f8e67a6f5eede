/*
 * Service response subtype carrying nullable lists of plan strings and product strings.
 */
package com.zalrito.shared.pojo

class ICSubscriptionsResponse(
        val plans: List<String>?,
        val products: List<String>?
) : ICServiceResponse()
