/*
 * Binds a card's picture, title and subtitle into fixed views and registers the shared click
 * listener once per holder.
 */
package com.zalrito.components.discovering

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICDiscoveringWidgetCard

class TripWidgetViewHolder(itemView: View, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {

    private val tripImage: ImageView = itemView.findViewById(R.id.trip_image)
    private val tripLocationName: TextView = itemView.findViewById(R.id.trip_location)
    private val tripLocationMembersGoing: TextView = itemView.findViewById(R.id.trip_members_going)

    init {
        itemView.setOnClickListener(clickListener)
    }

    fun bind(card: ICDiscoveringWidgetCard) {
        // The shared click listener reads the card from this tag.
        itemView.tag = card

        // Clearing the old drawable first keeps a recycled holder from showing the previous
        // picture while the new one loads or when the card has none.
        tripImage.setImageDrawable(null)
        card.picture?.let {
            tripImage.loadImage(it)
        }

        tripLocationName.text = card.title

        tripLocationMembersGoing.text = card.subtitle
    }

}
