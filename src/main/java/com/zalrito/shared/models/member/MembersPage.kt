/*
 * One page of MemberUser entries from a given list, with a nullable cursor string for the next
 * page.
 */
package com.zalrito.shared.models.member

data class MembersPage (
    val list: MembersList,
    val users: List<MemberUser>,
    val nextCursor: String?
)
