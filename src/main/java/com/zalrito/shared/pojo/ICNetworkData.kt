/*
 * Groups network info, its member list, an optional pagination string and a more flag.
 */
package com.zalrito.shared.pojo

data class ICNetworkData(
        val network: ICNetworkInfo,
        val members: List<ICNetworkMember>,
        val pagination: String?,
        val more: Boolean
)
