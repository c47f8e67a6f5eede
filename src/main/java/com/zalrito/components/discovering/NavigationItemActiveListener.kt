/*
 * Called by a navigation item holder with the tapped, tagged item.
 */
package com.zalrito.components.discovering

import com.zalrito.shared.pojo.ICDiscoveringNavigationItem

interface NavigationItemActiveListener {
    fun activate(item: ICDiscoveringNavigationItem?)
}
