/*
 * Supplies the view that the star sign popup positions itself against.
 */
package com.zalrito.components.starsign

import android.view.View

interface StarSignAnchorViewProvider {
    val anchorView: View?
}
