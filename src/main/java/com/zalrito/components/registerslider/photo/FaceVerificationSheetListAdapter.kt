/*
 * Shows face verification sheet items in a RecyclerView, with one row layout inflated per item and
 * each holder filling its own views. Each row shows an icon, an HTML-formatted title, and either a
 * single HTML subtitle or up to two labels, depending on whether the item's list has entries. The
 * holders look up their views once, at creation, and reuse them on every bind.
 */
package com.zalrito.components.registerslider.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICFaceVerificationsSheetItem
import com.zalrito.utils.IconUtils
import com.zalrito.utils.UiUtils

class FaceVerificationSheetListAdapter(var items: List<ICFaceVerificationsSheetItem>) : RecyclerView.Adapter<FaceVerificationSheetListAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.li_photo_sheet, parent, false)
        return ItemViewHolder(v)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.setupWith(items[position])
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val picture = view.findViewById<ImageView>(R.id.iv_icon)
        private val title = view.findViewById<TextView>(R.id.tv_title)
        private val subtitle = view.findViewById<TextView>(R.id.tv_subtitle)
        private val subTitleItems = view.findViewById<View>(R.id.subTitleItems)
        private val subtitleItem1 = view.findViewById<TextView>(R.id.item_1_label)
        private val subtitleItem2 = view.findViewById<TextView>(R.id.item_2_label)

        fun setupWith(item: ICFaceVerificationsSheetItem) {

            // A local drawable for the icon is used first, and loadImage is used only when none
            // exists. A null picture clears the image so a recycled row does not keep the previous
            // item's picture.
            item.picture?.let { icon ->
                val drawable = IconUtils.getDrawableForIcon(itemView.context, icon)
                if (drawable != null) {
                    picture.setImageDrawable(drawable)
                } else {
                    picture.loadImage(icon)
                }
            } ?: run {
                picture.setImageDrawable(null)
            }


            title.text = UiUtils.fromHtml(item.title)

            // A null or empty list shows the plain subtitle and hides the label container. For
            // example, a list of ["a"] hides the subtitle, puts "a" in the first label and leaves
            // the second label blank.
            if (item.list.isNullOrEmpty()) {
                subtitle.visibility = View.VISIBLE
                subTitleItems.visibility = View.GONE
                subtitle.text = UiUtils.fromHtml(item.subtitle)

            } else {
                subtitle.visibility = View.GONE
                subTitleItems.visibility = View.VISIBLE

                val subItems: List<TextView> = listOf(subtitleItem1, subtitleItem2)
                // Both labels are cleared first so that text bound to a recycled holder for an
                // earlier item does not remain.
                subItems.forEach { it.text = null }
                // Strings go to the label at the same index; labels beyond the list's size are
                // left empty, and strings beyond the available labels are not shown.
                item.list?.forEachIndexed { index, s ->
                    subItems.getOrNull(index)?.text = s
                }
            }

        }
    }

}
