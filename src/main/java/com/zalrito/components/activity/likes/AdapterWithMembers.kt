/*
 * Contract for a member list adapter: add, remove by id, clear, or replace members with unblur
 * data, plus banner sizing and flag.
 */
package com.zalrito.components.activity.likes

import com.zalrito.shared.models.activity.likes.ICUnblur
import com.zalrito.shared.pojo.ICMember

interface AdapterWithMembers {

    val members: List<ICMember>

    fun addMembers(newItems: List<ICMember>)

    fun removeMember(memberId: String) : ICMember?

    fun clearList()

    fun replaceMembers(newItems: List<ICMember>, unblur: ICUnblur?)

    fun isSmallEnoughForBanner() : Boolean

    fun setHasBanner(banner: Boolean)
}
