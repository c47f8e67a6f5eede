/*
 * Immutable list screen state holding the tabs, the active tab, and the loading and unenrolled
 * flags.
 */
package com.zalrito.dateateight.list

import com.zalrito.dateateight.domain.DateAtEightTab

data class ListState(
    val tabs: List<DateAtEightTab> = listOf(),
    val loadingMembers: Boolean =  false,
    val activeTab: DateAtEightTab,
    val unenrolled: Boolean = false
)
