/*
 * Binds one member card in a list. The holder sizes its root view once when created. Each bind
 * fills the photo, name and job title and stores the member as the view tag for the shared click
 * listener.
 */
package com.zalrito.components.discovering.spot

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICMember

class SpotWidgetUserHolder(view: View, clickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

    private val userImage: ImageView = itemView.findViewById(R.id.ivPhoto)
    private val userName: TextView = itemView.findViewById(R.id.tvName)
    private val memberJob: TextView = itemView.findViewById(R.id.tvDate)

    init {
        itemView.setOnClickListener(clickListener)
        // Card takes 60% of the screen width, height follows a fixed aspect ratio
        val itemWidth = itemView.resources.displayMetrics.widthPixels.toFloat() * 0.6f
        // For a 1080 px wide screen, the width is 648 and the height is 648 / 0.6216216, which
        // comes to 1042.
        itemView.layoutParams = ViewGroup.LayoutParams(itemWidth.toInt(), (itemWidth / 0.6216216f).toInt())
    }

    fun bind(user: ICMember) {
        itemView.tag = user

        // Clearing first keeps a recycled card from showing the previous member's photo when
        // bigPhoto is null.
        userImage.setImageDrawable(null)
        user.bigPhoto?.let { userImage.loadImage(it) }
        userName.text = user.name ?: ""
        memberJob.text = user.jobTitle ?: ""

    }

}
