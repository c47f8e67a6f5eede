/*
 * Pairs a nullable value with a required list of ICNetworkMembersFilter options.
 */
package com.zalrito.shared.pojo

data class ICNetworkMemberFilter (
    val value: String?,
    val options: List<ICNetworkMembersFilter>
        )
