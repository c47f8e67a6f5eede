/*
 * Shows one card with a picture, title, subtitle and optional description at a size derived from
 * the screen width, storing the card in itemView's tag for the shared click listener.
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

class TripWidgetUserViewHolder(itemView: View, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {

    private val userImage: ImageView = itemView.findViewById(R.id.ivPhoto)
    private val userName: TextView = itemView.findViewById(R.id.tvName)
    private val tripDate: TextView = itemView.findViewById(R.id.tvDate)
    private val tripDescription: TextView = itemView.findViewById(R.id.tvDescription)

    init {
        itemView.setOnClickListener(clickListener)

        // The card is 60% of the screen width and width / 0.6216216 tall, so a 1080 px screen
        // gives 648 x 1042 px.
        val width: Float = itemView.resources.displayMetrics.widthPixels * 0.6f

        itemView.layoutParams = ViewGroup.LayoutParams(width.toInt(), (width / 0.6216216f).toInt())
    }

    fun bind(card: ICDiscoveringWidgetCard) {
        itemView.tag = card

        userImage.setImageDrawable(null)
        card.picture?.let {
            userImage.loadImage(it)
        }

        userName.text = card.title

        tripDate.text = card.subtitle

        // A null or blank text removes the description with GONE instead of leaving an empty line.
        if (card.text != null && !card.text.isNullOrBlank()) {
            tripDescription.makeVisible()
            tripDescription.text = card.text
        } else {
            tripDescription.makeGone()
        }
    }
}
