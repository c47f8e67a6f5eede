/*
 * Binds one discovering card into a recycled row: it stretches the row to screen width minus two
 * side margins, tints both texts with the holder's color, loads the optional picture and hides
 * absent texts.
 */
package com.zalrito.components.discovering

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICDiscoveringWidgetCard

class WidgetPledgeCardHolder(view: View, val color: Int, val isTablet: Boolean) : RecyclerView.ViewHolder(view) {

    private val picture: ImageView = view.findViewById(R.id.iv_picture)
    private val title: TextView = view.findViewById(R.id.tv_title)
    private val subtitle: TextView = view.findViewById(R.id.tv_subtitle)

    fun bind(card: ICDiscoveringWidgetCard) {
        // correct layout params
        val layoutParams = itemView.layoutParams
        // Tablets double the float dimension and then truncate, while phones double an already
        // rounded pixel size; a 1080 px screen with 16 px margins gives 1048 either way.
        layoutParams.width = if (isTablet) {
            itemView.context.resources.displayMetrics.widthPixels - (2 * itemView.context.resources.getDimension(R.dimen.letterbox_margin)).toInt()
        } else {
            itemView.context.resources.displayMetrics.widthPixels - itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin) * 2
        }
        itemView.layoutParams = layoutParams

        // apply colors
        title.setTextColor(color)
        subtitle.setTextColor(color)

        // reset image and load picture
        picture.setImageDrawable  (null)
        card.picture?.let   { picture.loadImage(it) }

        // apply texts
        card.title?.let     { title.text = it; title.makeVisible() } ?: title.makeGone()
        // A null text hides its view, and a present one is shown again, because a recycled holder
        // may still carry a view hidden for an earlier card.
        card.subtitle?.let  { subtitle.text = it; subtitle.makeVisible() } ?: subtitle.makeGone()
    }
}
