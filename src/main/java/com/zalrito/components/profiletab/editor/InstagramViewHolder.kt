/*
 * Binds a profile field's Instagram section: title, connect label, an on/off switch and a
 * horizontal, page-snapping photo carousel with a page indicator. The switch listener works only
 * through tags that bind sets. The switch tag holds the field name and the connect tag holds an
 * action. When an action is present, toggling opens that deep link with the label. Otherwise the
 * listener reports "1" or "0" for the name. bind clears the switch tag before setting its checked
 * state and restores the name last, so binding itself reports nothing.
 */
package com.zalrito.components.profiletab.editor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chahinem.pageindicator.PageIndicator
import com.zalrito.R
import com.zalrito.callback.ProfileFieldListener
import com.zalrito.components.instagram.InstagramPhotosAdapter
import com.zalrito.deeplinking.DeepLink
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.widget.ICSwitchCompat

/**
 * View holder for instagram row
 */
class InstagramViewHolder(
    view: View,
    val listener: ProfileFieldListener?
) : RecyclerView.ViewHolder(view) {

    private var title: TextView = view.findViewById(R.id.tv_instagram_title)
    private var connect: TextView = view.findViewById(R.id.tv_connect)
    private var instagramSwitch: ICSwitchCompat = view.findViewById(R.id.sw_instagram)
    private var photos: RecyclerView = view.findViewById(R.id.rv_instagram)
    private var photosIndicator: PageIndicator = view.findViewById(R.id.vp_instagram_indicator)
    private val snapHelper = PagerSnapHelper()

    init {
        instagramSwitch.setOnCheckedChangeListener { _, checked ->
            (instagramSwitch.tag as? String)?.let { name ->
                (connect.tag as? String)?.let { action ->

                    DeepLink.handleDeepLink(action, connect.text as? String)

                    // With an action present, the toggle only opens the link and skips the
                    // field-change report below.
                    return@setOnCheckedChangeListener
                }

                if (checked) {
                    listener?.profileFieldChanged(name, "1")
                } else {
                    listener?.profileFieldChanged(name, "0")
                }
            }
        }

        photos.layoutManager = WrapLinearLayoutManager(
            itemView.context,
            RecyclerView.HORIZONTAL,
            false
        )
    }

    fun bind(field: ICProfileField) {
        connect.tag = field.instagram?.connect?.action
        // With a null tag, the listener's first let does nothing, so the isChecked change below is
        // not reported as a user edit.
        instagramSwitch.tag = null
        // Only a value of exactly 1 checks the switch; missing Instagram data leaves it unchecked.
        instagramSwitch.isChecked = field.instagram?.connect?.value == 1
        connect.text = field.instagram?.connect?.label
        title.text = field.instagram?.connect?.title

        field.instagram?.photos?.let { instagramData ->
            val params = photos.layoutParams

            // The height is a fraction of the screen width. On a 1080 px wide screen, fewer than 4
            // photos give 360 px and 4 or more give 720 px.
            if (instagramData.items.size < 4) {
                params.height = itemView.resources.displayMetrics.widthPixels / 3
            } else {
                params.height = itemView.resources.displayMetrics.widthPixels * 2 / 3
            }

            photos.layoutParams = params
            photos.adapter = InstagramPhotosAdapter(instagramData.items, null)
            snapHelper.attachToRecyclerView(photos)
            photosIndicator.attachTo(photos)

            // A single photo needs no page indicator, so it is shown only for two or more.
            if (instagramData.items.size > 1) {
                photosIndicator.visibility = View.VISIBLE
            }
            else {
                photosIndicator.visibility = View.GONE
            }

            photos.visibility = View.VISIBLE
        } ?: run {
            // Without photo data, both the carousel and its indicator are hidden.
            photos.visibility = View.GONE
            photosIndicator.visibility = View.GONE
        }

        // The name is set last, so only toggles made after binding reach the listener under this
        // field's name.
        instagramSwitch.tag = field.instagram?.connect?.name
    }
}
