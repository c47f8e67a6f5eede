/*
 * Shows one place card from a discovering widget and lets the user toggle it as a favorite. bind
 * stores state in view tags: the card on itemView, the comment popup on spotImage and the card id
 * on spotBtn. The button's click handler, set once in init, reads those tags back, so it acts on
 * whatever card was bound last and reports the toggle to the context when that context implements
 * DiscoveringWidgetActionsHandler.
 */
package com.zalrito.components.discovering

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICCommentPopup
import com.zalrito.shared.pojo.ICDiscoveringWidgetCard

class SpotWidgetViewHolder(itemView: View, val format: String, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {

    private val spotImage: ImageView = itemView.findViewById(R.id.spot_photo)
    private val spotName: TextView = itemView.findViewById(R.id.spot_name)
    private val spotCategory: TextView = itemView.findViewById(R.id.spot_category)
    private val spotBtn: ImageButton = itemView.findViewById(R.id.spot_btn)
    private val spotGoingAmount: TextView = itemView.findViewById(R.id.spot_going_amount)
    private val spotGoingLabel: TextView = itemView.findViewById(R.id.spot_going_label)
    private val goingLabels: View = itemView.findViewById(R.id.going_labels)

    init {
        if (format == "squares") {
            itemView.setOnClickListener(clickListener)
            // For "squares" the card is 60% of the screen width and width / 0.6216216 tall, so a
            // 1080 px screen gives 648 x 1042 px.
            val width: Float = itemView.resources.displayMetrics.widthPixels * 0.6f

            itemView.layoutParams = ViewGroup.LayoutParams(width.toInt(), (width / 0.6216216f).toInt())
        }
        itemView.setOnClickListener(clickListener)

        spotBtn.setOnClickListener {
            // The tag is the card id set by bind; it is null when the card has no favorite value,
            // and then the click does nothing.
            val spotId: String? = it.tag as? String

            if (spotId != null){
                val card = itemView.tag as? ICDiscoveringWidgetCard
                val spotName = card?.title ?: ""
                val picture = card?.picture ?: ""

                // Add (not favorites)
                if(!spotBtn.isSelected) {
                    // An add passes the popup stored by bind, and isSelected is still false, so
                    // the handler receives false.
                    val commentPopup = spotImage.tag as? ICCommentPopup
                    (it.context as? DiscoveringWidgetActionsHandler)?.swapWidgetFavoritePlace(spotId, spotName, picture, spotBtn.isSelected, commentPopup)

                    // With a popup this click does not switch the button on; without one it
                    // switches on at once, even when the context is not a handler and no call was
                    // made.
                    if (commentPopup == null) {
                        spotBtn.setImageResource(R.drawable.ic_favorite_on)
                        spotBtn.setBackgroundResource(R.drawable.translucent_white_circle_on)
                        spotBtn.isSelected = true
                    }
                }

                //Remove (favorites)
                else {
                    (it.context as? DiscoveringWidgetActionsHandler)?.swapWidgetFavoritePlace(spotId, spotName, picture, spotBtn.isSelected, null)

                    spotBtn.setImageResource(R.drawable.ic_favorite_off)
                    spotBtn.setBackgroundResource(R.drawable.translucent_white_circle)
                    spotBtn.isSelected = false
                }
            }
        }
    }

    fun bind(card: ICDiscoveringWidgetCard, commentPopup: ICCommentPopup?) {
        itemView.tag = card
        spotImage.tag = commentPopup

        // Clearing first keeps a recycled holder from showing the previous picture while loading
        // or when this card has none.
        spotImage.setImageDrawable(null)
        card.picture?.let {
            spotImage.loadImage(it)
        }

        card.title?.let {
            spotName.text = it
        } ?: run {
            spotName.text = card.innerText
        }

        spotCategory.text = card.tag?.title

        card.usersCount?.let {
            val usersCount = it.toInt()
            // A count of 0 hides the labels with INVISIBLE, keeping their space, while the amount
            // stays visible showing 0; a null count removes the amount with GONE.
            if (usersCount > 0) {
                goingLabels.makeVisible()
            } else {
                goingLabels.makeInvisible()
            }

            spotGoingAmount.text = usersCount.toString()
            spotGoingAmount.makeVisible()
        } ?: run {
            spotGoingAmount.makeGone()
        }

        card.usersCountLabel?.let {
            spotGoingLabel.text = it
            spotGoingLabel.makeVisible()
        } ?: run {
            spotGoingLabel.makeGone()
        }

        if (card.favorite == null) {

            spotBtn.makeGone()
            spotBtn.tag = null

        } else {

            spotBtn.makeVisible()
            spotBtn.tag = card.id

        }

        // Only a favorite value of 1 shows the selected state; any other value or null resets a
        // recycled holder to unselected.
        if (card.favorite != null && card.favorite == 1) {

            spotBtn.setImageResource(R.drawable.ic_favorite_on)
            spotBtn.setBackgroundResource(R.drawable.translucent_white_circle_on)
            spotBtn.isSelected = true

        } else {

            spotBtn.setImageResource(R.drawable.ic_favorite_off)
            spotBtn.setBackgroundResource(R.drawable.translucent_white_circle)
            spotBtn.isSelected = false

        }
    }

}
