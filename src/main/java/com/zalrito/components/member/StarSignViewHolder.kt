/*
 * Shows a star sign compatibility entry that pulses and reacts to taps. The click listener is
 * attached once to the whole item, and bind stores the current sign as the item's tag so that
 * listener can read which sign was tapped.
 */
package com.zalrito.components.member

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.models.translations.StarSignTranslation
import com.zalrito.shared.pojo.ICStarSign
import com.zalrito.utils.UiUtils2

class StarSignViewHolder(
    itemView: View,
    private val starSignTranslation: StarSignTranslation,
    starSignClickListener: View.OnClickListener,
) : RecyclerView.ViewHolder(itemView) {

    private val starSignText: TextView
    private val starSignIcon : TextView

    init {
        starSignText = itemView.findViewById(R.id.tv_star_sign)
        starSignIcon = itemView.findViewById(R.id.star_sign_icon)
        itemView.setOnClickListener(starSignClickListener)
    }

    fun bind(starSign: ICStarSign) {
        itemView.tag = starSign
        // The label is always the translated compatibility title; no part of the star sign itself
        // appears in the text.
        starSignText.text = starSignTranslation.compatibilityTitle
        // Called on every bind, so the pulse starts again each time the holder is reused.
        UiUtils2.startWiderPulseAnimation(starSignIcon)
    }
}
