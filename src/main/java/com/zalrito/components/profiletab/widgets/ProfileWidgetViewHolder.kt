/*
 * Base holder for profile widgets. It gives subclasses a helper that paints a two-color banner
 * gradient behind their content.
 */
package com.zalrito.components.profiletab.widgets

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.utils.UiUtils2

open class ProfileWidgetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    protected fun setupBackground(content: ViewGroup, colors: List<String>?) {
        if (!colors.isNullOrEmpty()) {
            try {
                // A single color becomes both ends of the gradient. Null, empty or unparsable
                // colors leave the current background in place.
                val color1 = Color.parseColor(colors[0])
                val color2 = if (colors.size > 1) Color.parseColor(colors[1]) else color1

                content.background = UiUtils2.setupBannerGradientDrawable(
                    content.context,
                    color1,
                    color2,
                    false,
                    0f
                )
            } catch (_: Exception) {}
        }
    }
}
