/*
 * Declares the actions a host implements for member entries: opening a chat or profile, ending an
 * action, scrolling to the top and loading the next page.
 */
package com.zalrito.components.messages

import com.zalrito.shared.pojo.ICMember

interface CustomActionsCallback {
    fun openChat(entry: ICMember)
    fun endAction(entry: ICMember)
    fun openProfile(position: Int, entry: ICMember)
    fun delayedScrollToTop()
    fun loadNextPage()
}
