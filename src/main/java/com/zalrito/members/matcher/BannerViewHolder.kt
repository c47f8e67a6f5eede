/*
 * Binds a colored banner with an optional picture, title and text. The picture is a bundled icon
 * when IconUtils resolves the name; otherwise ImageLoader loads it with the cached, rounded
 * options built once per holder. Visibility, text color, the gradient background and whether the
 * picture looks and acts like a button are set in both branches on every bind. Each of these
 * values from a previously bound banner is therefore overwritten.
 */
package com.zalrito.members.matcher

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.zalrito.R
import com.zalrito.shared.pojo.ICBanner
import com.zalrito.utils.IconUtils
import com.zalrito.utils.UiUtils2
import com.zalrito.view.RoundedBitmapDisplayer2

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleTextView: TextView = view.findViewById(R.id.tv_banner_title)
    private val messageTextView: TextView = view.findViewById(R.id.tv_banner_text)
    private val bannerImageView: ImageView = view.findViewById(R.id.iv_banner_picture)
    private var imageDisplayOptions: DisplayImageOptions

    init {
        val defaultCornerSize = 1000
        imageDisplayOptions = DisplayImageOptions.Builder()
            .displayer(RoundedBitmapDisplayer2(defaultCornerSize))
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build()
    }

    fun setupWith(banner: ICBanner) {
        if (banner.picture.isNullOrBlank()) {
            bannerImageView.visibility = View.GONE
        } else {
            bannerImageView.visibility = View.VISIBLE
            val icon = IconUtils.getDrawableForIcon(itemView.context, banner.picture)
            if (icon != null) {
                bannerImageView.setImageDrawable(icon)
            } else {
                ImageLoader.getInstance().displayImage(banner.picture, bannerImageView, imageDisplayOptions)
            }
        }

        // Text defaults to white and takes the banner's color only if it parses. A malformed
        // string is swallowed and the default stays.
        var textColor = itemView.resources.getColor(R.color.colorWhiteText)
        if (!banner.textColor.isNullOrEmpty()) {
            try {
                textColor = Color.parseColor(banner.textColor)
            } catch (ex: Exception) {

            }
        }
        titleTextView.setTextColor(textColor)
        messageTextView.setTextColor(textColor)

        if (banner.title.isNullOrBlank()) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = banner.title
        }

        if (banner.text.isNullOrBlank()) {
            messageTextView.visibility = View.GONE
        } else {
            messageTextView.visibility = View.VISIBLE
            messageTextView.text = banner.text
        }

        // The banner's colors go to extractColors along with the header gradient defaults, and the
        // first two results become the gradient's start and end.
        val colors = banner.colors?.toList()
        val defaultStartColor = itemView.resources.getColor(R.color.colorHeaderGradientStart)
        val defaultEndColor = itemView.resources.getColor(R.color.colorHeaderGradientEnd)
        val finalColors = UiUtils2.extractColors(colors, defaultStartColor, defaultEndColor)
        val drawable = UiUtils2.setupBannerGradientDrawable(itemView.context,
            finalColors[0], finalColors[1], false, 5f)
        itemView.background = drawable

        // A banner with an action turns the picture into an enabled, padded white circle raised by
        // an elevation of 5f. Without an action, the background, padding and elevation are reset
        // and the image is disabled, which a recycled holder relies on.
        if (!banner.action.isNullOrBlank()) {
            bannerImageView.setBackgroundResource(R.drawable.white_circle)
            val padding = itemView.resources.getDimensionPixelSize(R.dimen.general_half_margin)
            bannerImageView.setPadding(padding, padding, padding, padding)
            bannerImageView.isEnabled = true
            // Elevation exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bannerImageView.elevation = 5f
            }
        } else {
            bannerImageView.background = null
            bannerImageView.setPadding(0, 0, 0, 0)
            bannerImageView.isEnabled = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bannerImageView.elevation = 0f
            }
        }
    }
}
