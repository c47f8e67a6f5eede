/*
 * Callback a tab row uses to ask for its tab's activation.
 */
package com.zalrito.components.activity

import com.zalrito.shared.pojo.ICActivityTab

interface ActivityTabViewHolderListener {
    fun activate(tab: ICActivityTab?)
}
