/*
 * Binds each welcome screen to an inflated li_welcome_info page: an image, an HTML-formatted title
 * and an optional action button. A tap on the page is reported as a slide action, and a tap on the
 * button as the welcome action. Known onboarding images come from bundled drawables, and any other
 * image is loaded from its value.
 */
package com.zalrito.components.usersetup.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICWelcomeScreen
import com.zalrito.utils.UiUtils

class WelcomeListAdapter(
    var items: List<ICWelcomeScreen>,
    val listener: WelcomeItemListener)
    : RecyclerView.Adapter<WelcomeListAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(view: View, val listener: WelcomeItemListener) : RecyclerView.ViewHolder(view) {
        private val picture: ImageView = view.findViewById(R.id.iv_picture)
        private val title: TextView = view.findViewById(R.id.tv_title)
        private val action: Button = view.findViewById(R.id.bt_action)

        init {

            // The whole page reports a slide action, while the button reports the welcome action
            // separately.
            itemView.setOnClickListener { listener.onSlideActionTriggered() }
            action.setOnClickListener { listener.onWelcomeActionTriggered() }
        }

        fun setupWith(item: ICWelcomeScreen) {
            when {
                // A backgroundImage ending in one of these three paths uses the matching bundled
                // drawable. Anything else, including null, goes to loadImage.
                item.backgroundImage?.endsWith("images/onboarding-welcome.jpg") == true -> picture.setImageResource(R.drawable.onboarding_welcome)
                item.backgroundImage?.endsWith("images/onboarding-curated.jpg") == true -> picture.setImageResource(R.drawable.onboarding_curated)
                item.backgroundImage?.endsWith("images/onboarding-worth.jpg") == true -> picture.setImageResource(R.drawable.onboarding_worth)
                else -> picture.loadImage(item.backgroundImage)
            }
            title.text = UiUtils.fromHtml(item.title)
            // Holders are reused, so the button is hidden or shown on every bind rather than only
            // when needed; otherwise a recycled page could keep an earlier button.
            if (item.button.isNullOrBlank()) {
                action.makeGone()
            } else {
                action.text = UiUtils.fromHtml(item.button)
                action.makeVisible()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.li_welcome_info, parent, false),
            listener)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.setupWith(items[position])
    }

    /**
     * Page count equals the list size, which the fragment uses to find the last page.
     */
    override fun getItemCount() = items.size
}
