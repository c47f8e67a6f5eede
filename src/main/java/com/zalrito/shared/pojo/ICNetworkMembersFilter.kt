package com.zalrito.shared.pojo

/**
 * One option of a network members filter: the value sent back and the label key that the
 * translations turn into text.
 */
data class ICNetworkMembersFilter(
    val value: String?,
    val label: String?
)
