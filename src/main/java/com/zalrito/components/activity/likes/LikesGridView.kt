package com.zalrito.components.activity.likes

import com.zalrito.shared.pojo.ICMember

/**
 * These are callbacks from grid cells. Each receives the member bound to the tapped cell.
 */
interface LikesGridView {
    fun refreshGrid()

    /**
     * On click on the like button
     */
    fun itemLiked(member: ICMember)

    /**
     * On click on the item
     */
    fun itemClicked(member: ICMember)

    fun itemSkipped(member: ICMember)
}
