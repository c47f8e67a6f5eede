/*
 * Binds one pledge row. The picture value is first looked up as a bundled icon through IconUtils,
 * and only when that gives no drawable is it loaded as an image; title and subtitle are copied as
 * they are.
 */
package com.zalrito.components.usersetup.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICPrivacyScreenItem
import com.zalrito.utils.IconUtils

class PledgeItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val picture: ImageView = view.findViewById(R.id.iv_picture)
    private val title: TextView = view.findViewById(R.id.tv_title)
    private val subtitle: TextView = view.findViewById(R.id.tv_subtitle)

    fun setupWith(item: ICPrivacyScreenItem) {
        IconUtils.getDrawableForIcon(itemView.context, item.picture)?.let {
            picture.setImageDrawable(it)
        } ?: picture.loadImage(item.picture)

        title.text = item.title
        subtitle.text = item.subtitle
    }
}
