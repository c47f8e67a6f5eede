/*
 * Binds one discovering widget card into a picture-based row and handles its favorite toggle. The
 * constructor finds the views, wires the row and favorite-button listeners, and fixes the row
 * width once from the format and the tablet flag. `bind` stores the card in `itemView.tag`, the
 * comment popup in `picture.tag` and the card id in `button.tag`, and the favorite listener reads
 * all three back on click. `shouldShowNameTooltip` compares the row's on-screen position with a
 * header edge.
 */
package com.zalrito.components.discovering

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICCommentPopup
import com.zalrito.shared.pojo.ICDiscoveringWidgetCard
import com.zalrito.view.DiscoveringWidgetImageFullLayout

class FullWidgetCardHolder(view: View,
                           val format: String?,
                           val isTablet: Boolean,
                           val background: String?,
                           clickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

    /**
     * Nullable because the inflated layout may lack these views; every use goes through `?.` or a
     * null check.
     */
    private val pictureGroup: ViewGroup?
    private val picture: ImageView
    private val pictureIcon: ImageView
    private val tag: TextView
    val button: ImageButton?
    private val date: TextView
    private val title: TextView
    private val subtitle: TextView
    private val inner: TextView

    init {
        this.pictureGroup = view.findViewById(R.id.vg_picture)
        this.picture = view.findViewById(R.id.iv_picture)
        this.pictureIcon = view.findViewById(R.id.iv_picture_icon)
        this.tag = view.findViewById(R.id.tv_tag)
        this.button = view.findViewById(R.id.ib_item)
        this.date = view.findViewById(R.id.tv_date)
        this.title = view.findViewById(R.id.tv_title)
        this.subtitle = view.findViewById(R.id.tv_subtitle)
        this.inner = view.findViewById(R.id.tv_inner)

        itemView.setOnClickListener(clickListener)
        button?.setOnClickListener { v ->
            val cardId = v.tag as? String
            if (cardId != null) {
                val card = itemView.tag as? ICDiscoveringWidgetCard
                val title = card?.title ?: ""
                val picture = card?.picture ?: ""

                // Removing a favorite: the handler gets `isSelected` still true and no popup, and
                // then the icon switches off at once.
                if (button.isSelected) {
                    (v.context as? DiscoveringWidgetActionsHandler)?.swapWidgetFavoritePlace(cardId, title, picture, button.isSelected, null)
                    button.setImageResource(R.drawable.ic_favorite_off)
                    button.isSelected = false
                } else {
                    // The picture view carries the comment popup set in bind()
                    val popup = this.picture.tag as? ICCommentPopup
                    (v.context as? DiscoveringWidgetActionsHandler)?.swapWidgetFavoritePlace(cardId, title, picture, button.isSelected, popup)
                    // When a popup was passed, the icon and selected state are left unchanged
                    // here; only without a popup is the button switched on at once.
                    if (popup == null) {
                        button.setImageResource(R.drawable.ic_favorite_on)
                        button.isSelected = true
                    }
                }
            }
        }

        // Computed once per holder, because the adapter passes the same format to every holder it
        // creates.
        when (format) {
            "full" -> {
                val width = if (isTablet) {
                    itemView.context.resources.displayMetrics.widthPixels - (2 * itemView.context.resources.getDimension(R.dimen.letterbox_margin_415)).toInt()
                }
                else {
                    // Example: on a 1080 px wide phone with a 16 px margin, the row is 1080 − 32 =
                    // 1048 px wide.
                    itemView.context.resources.displayMetrics.widthPixels - itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin) * 2
                }
                itemView.layoutParams = itemView.layoutParams.also { it.width = width}
            }

            "scroller" -> {
                val largeWidth = if (isTablet) {
                    itemView.context.resources.displayMetrics.widthPixels - (2 * itemView.context.resources.getDimension(R.dimen.letterbox_margin)).toInt()
                }
                else {
                    // Multiplying before dividing keeps the integer result close to exact: 1080 *
                    // 85 / 100 = 918, minus 32 gives 886 px.
                    itemView.context.resources.displayMetrics.widthPixels * 85 / 100 - itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin) * 2
                }
                itemView.layoutParams = itemView.layoutParams.also { it.width = largeWidth }
            }

            "grid" -> {
                val smallerWidth = if (isTablet) {
                    itemView.context.resources.displayMetrics.widthPixels - (2 * itemView.context.resources.getDimension(R.dimen.letterbox_margin_530)).toInt()
                }
                else {
                    (itemView.context.resources.displayMetrics.widthPixels - itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin) * 3) / 2
                }
                itemView.layoutParams = itemView.layoutParams.also { it.width = smallerWidth }
                (this.pictureGroup as? DiscoveringWidgetImageFullLayout)?.setDivider(1)
                title.setLines(2)
            }
        }
    }

    /**
     * Runs after the `init` block, where `pictureGroup` is assigned, so it must stay below that
     * block. It keeps the original background so `bind` can restore it after an untagged card has
     * cleared it.
     */
    private val pictureGroupBackground = pictureGroup?.background

    fun bind(card: ICDiscoveringWidgetCard, commentPopup: ICCommentPopup?) {
        // Rewritten on every bind because holders are recycled, and the click listener reads these
        // tags later.
        itemView.tag = card
        picture.tag = commentPopup

        subtitle.setTextColor(ContextCompat.getColor(subtitle.context, R.color.blueGrey))

        // Cleared first so a recycled row does not keep showing the previous card's picture while
        // loading or when the card has none.
        picture.setImageDrawable(null)
        if (card.picture != null) {
            picture.loadImage(card.picture!!)
        }

        if (card.title != null) {
            title.text = card.title
            title.makeVisible()
        }
        else {
            title.makeGone()
        }

        if (card.subtitle != null) {
            subtitle.text = card.subtitle
            subtitle.makeVisible()
        }
        else {
            subtitle.makeGone()
        }

        if (card.date != null) {
            date.text = card.date
            date.makeVisible()
        }
        else {
            date.makeGone()
        }

        if (card.tag != null) {
            // Restored because an earlier untagged card may have set the background to null.
            pictureGroup?.background = pictureGroupBackground
            if (card.tag?.title != null) {
                tag.text = card.tag?.title
                tag.makeVisible()
            }
            else {
                tag.makeGone()
            }

            if (card.tag?.color != null) {
                // `Color.parseColor` throws on a string it cannot parse, and this falls back to
                // white.
                try {
                    tag.setTextColor(Color.parseColor(card.tag?.color!!))
                }
                catch (ex: Exception) {
                    tag.setTextColor(Color.WHITE)
                }
            }
            else {
                tag.setTextColor(Color.WHITE)
            }
        }
        else {
            tag.makeGone()
            pictureGroup?.background = null
        }

        // A null favorite hides the button and clears its tag. Any value other than 1, including
        // 0, shows the "off" state.
        if (card.favorite == null) {
            button?.makeGone()
            button?.tag = null
        }
        else {
            button?.makeVisible()
            button?.tag = card.id
        }

        if (card.favorite == 1) {
            button?.setImageResource(R.drawable.ic_favorite_on)
            button?.isSelected = true
        }
        else {
            button?.setImageResource(R.drawable.ic_favorite_off)
            button?.isSelected = false
        }

        // An empty string counts as absent.
        if (card.innerText != null && card.innerText?.isNotEmpty() == true) {
            inner.text = card.innerText
            inner.makeVisible()
        }
        else {
            inner.makeGone()
        }

        if (card.pictureIcon.isNullOrBlank().not()) {
            pictureIcon.loadImage(card.pictureIcon!!)
            pictureIcon.makeVisible()
        }
        else {
            pictureIcon.makeGone()
        }
    }

    /**
     * Returns false when there is no button or it has no drawable. Otherwise it returns true when
     * the row's top in window coordinates plus the double margin lies below `headerEdge`. Example:
     * top 300 + 32 = 332 > 320 gives true.
     */
    fun shouldShowNameTooltip(headerEdge: Int): Boolean {
        if (button == null) {
            return false
        }

        if (button.drawable == null) {
            return false
        }

        val location = IntArray(2)
        itemView.getLocationInWindow(location)
        val toolbarHeight = itemView.context.resources.getDimensionPixelSize(R.dimen.general_double_margin)
        return location[ 1 ] + toolbarHeight > headerEdge
    }
}
