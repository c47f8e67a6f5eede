/*
 * Base holder that builds a two-color gradient background from widget color strings.
 */
package com.zalrito.components.editor.profileprompts

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.utils.UiUtils2

open class ProfileWidgetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Null, empty or unparsable colors leave the background untouched; a single color, e.g.
     * ["#FF0000"], is used for both ends, giving a flat fill; entries past the second are ignored.
     */
    protected fun setupBackground(content: ViewGroup, colors: List<String>?) {
        colors?.let { colorsArray ->
            if (colorsArray.isNotEmpty()) {
                try {
                    val lColor = Color.parseColor(colorsArray[0])
                    val rColor = if (colorsArray.size > 1) Color.parseColor(colorsArray[1]) else lColor

                    content.background = UiUtils2.setupBannerGradientDrawable(content.context, lColor, rColor, false, 0f)

                } catch (ignored: Exception) {
                }
            }
        }
    }
}
