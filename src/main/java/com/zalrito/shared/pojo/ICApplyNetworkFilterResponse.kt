/*
 * Response holding an optional list of strings under data.
 */
package com.zalrito.shared.pojo

data class ICApplyNetworkFilterResponse(
        val  data: List<String>?
)
