/*
 * Service response that carries a single optional text string.
 */
package com.zalrito.shared.pojo

data class ICUserExtraResponse(val text: String?) : ICServiceResponse()
