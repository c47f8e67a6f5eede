/*
 * Wraps the network banners payload in one top-level data field.
 */
package com.zalrito.shared.pojo

data class ICHomeNetworkBannersResponse(val data: NetworkBannersData)
