/*
 * Shows a message banner inside the given view group, and hides the group when no banner is bound
 * or the banner should not be shown. Construction hides the group and puts one click listener on
 * both the group and its action button. bind fills in the text, an optional button title and an
 * optional icon, then fades the group in. A click sends the banner's action to deep-link handling,
 * stores the current time for the banner type, and fades the group out.
 */
package com.zalrito.components.infobanner

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalrito.R
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.messages.ICMessagesInfoBanner
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.utils.UiUtils

class InfoBannerController(private val rootGroup: ViewGroup) {

    private val iconView = rootGroup.findViewById<ImageView>(R.id.iv_info_banner_icon)
    private val textView = rootGroup.findViewById<TextView>(R.id.tv_info_banner_text)
    private val actionButton = rootGroup.findViewById<Button>(R.id.bt_info_action)
    /**
     * Holds the last value passed to bind, even null or a banner that was not shown, because the
     * click listener reads it.
     */
    var banner: ICMessagesInfoBanner? = null
        private set

    private val clickListener = View.OnClickListener {
        // The banner's own action comes first and the button's action is the fallback. With
        // neither, a click does nothing: no time is stored and the banner stays.
        val action = banner?.action ?: banner?.button?.action
        val s = banner?.type
        action?.let {
            DeepLink.handleDeepLink(it)
            ICDataStorage.getInstance().setLastMessagesInfoBannerTime(s, System.currentTimeMillis())

            rootGroup.animate()
                .alpha(0f)
                .withEndAction {
                    // Runs only after the fade ends. Alpha is left at 0, and bind's fade-in raises
                    // it again.
                    rootGroup.visibility = View.GONE
                }
                .setDuration(300)
                .start()
        }
    }

    init {
        rootGroup.visibility = View.GONE
        rootGroup.setOnClickListener(clickListener)
        actionButton.setOnClickListener(clickListener)
    }

    fun bind(banner: ICMessagesInfoBanner?) {
        if (banner == null) {
            rootGroup.makeGone()
        } else {

            if (banner.shouldBeShown()) {
                textView.text = UiUtils.fromHtml(banner.text)
                val button = banner.button
                if (button == null) {
                    actionButton.makeGone()
                } else {
                    actionButton.text = UiUtils.fromHtml(button.title)
                    actionButton.makeVisible()
                }

                // A null or whitespace-only icon hides the image view instead of attempting a
                // load.
                if (banner.icon == null || banner.icon!!.isBlank()) {
                    iconView.makeGone()
                } else {
                    iconView.loadImage(banner.icon)
                    iconView.makeVisible()
                }

                rootGroup.makeVisible()
                // Fades to full opacity, which undoes the alpha of 0 left by an earlier click's
                // fade-out.
                rootGroup.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start()
            } else {
                rootGroup.makeGone()
            }
        }

        this.banner = banner
    }

}
