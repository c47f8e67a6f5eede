/*
 * Wraps one NetworkBannerInfo in a single non-null data field.
 */
package com.zalrito.shared.pojo

data class ICNetworkBannerResponse(val data: NetworkBannerInfo)
