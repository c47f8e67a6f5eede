/*
 * Lets a tab view holder tell its owner which tab was clicked; the tab may be null.
 */
package com.zalrito.members.wall

import com.zalrito.shared.pojo.ICWallTab

interface WallTabViewHolderListener {
  fun activate(tab: ICWallTab?)
}
