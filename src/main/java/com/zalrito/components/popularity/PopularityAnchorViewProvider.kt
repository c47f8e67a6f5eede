/*
 * Declares a single-method callback for supplying an optional anchor view.
 */
package com.zalrito.components.popularity

import android.view.View

interface PopularityAnchorViewProvider {
    fun getAnchorView(): View?
}
