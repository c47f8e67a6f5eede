/*
 * Lists the photo source options, binding each option's label and image URL to a row. Every holder
 * forwards clicks to the single shared listener. The row view it receives carries an id chosen
 * from the option's name, so the listener can tell which option was tapped.
 */
package com.zalrito.components.registerslider.photointro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICIcon

class PhotoOptionsAdapter(val options: List<ICIcon>?, val listener: View.OnClickListener) : RecyclerView.Adapter<OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_photo_option, parent, false)) { v ->
            listener.onClick(v)
        }

    override fun getItemCount() = options!!.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = options?.get(position)
        // Names outside the four known ones set the id to 0; for example, "twitter" gives 0. The
        // id is reassigned on every bind, so a recycled row never keeps an id from an earlier
        // option.
        when (item?.name) {
            "camera" -> holder.itemView.id = R.id.bt_camera
            "library" -> holder.itemView.id = R.id.bt_photos
            "instagram" -> holder.itemView.id = R.id.bt_instagram
            "facebook" -> holder.itemView.id = R.id.bt_facebook
            else -> holder.itemView.id = 0
        }
        holder.optionLabel.text = item?.label
        holder.optionImage.loadImage(item?.url)
    }

}
