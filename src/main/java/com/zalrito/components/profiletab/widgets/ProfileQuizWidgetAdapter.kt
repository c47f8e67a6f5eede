/*
 * Feeds a row of quiz answer buttons into a RecyclerView, each showing a label and a picture.
 * Every picture starts almost invisible and pops to full size in a staggered animation. A
 * picture's tag holds its position, which the shared click listener reads to find the chosen
 * answer. A non-zero itemWidth sets the size of every item, while zero falls back to fixed
 * dimension sizes.
 */
package com.zalrito.components.profiletab.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICButton

class ProfileQuizWidgetAdapter(val entries: List<ICButton>, val listener: View.OnClickListener?): RecyclerView.Adapter<ProfileQuizWidgetAdapter.ViewHolder>() {

    /**
     * Set by the owner before binding; 0 means the standard dimension sizes are used.
     */
    var itemWidth = 0

    class ViewHolder(view: View, listener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

        private val nameQuestion = view.findViewById<TextView>(R.id.tv_name_question)
        private val photo = view.findViewById<ImageView>(R.id.iv_photo)

        init {
            photo.setOnClickListener(listener)
            // Start the photo scaled down so bind can animate it in
            photo.scaleY = 0.0001f
            photo.scaleX = 0.0001f
        }

        fun bind(entry: ICButton, atPosition: Int, itemWidth: Int) {
            nameQuestion.text = entry.label

            // The old drawable is cleared before loading so the previous entry's picture is not
            // shown.
            photo.setImageDrawable(null)
            photo.loadImage(entry.picture)
            // The click listener reads this position back from the view's tag.
            photo.tag = atPosition

            // Animate popping bubbles
            if (photo.scaleX >= 0.0001f) {
                // The scale starts at 0.0001 and is only ever animated to 1.0, so this check
                // passes on every bind. Each position waits 50 ms longer, for example position 3
                // starts after 150 ms.
                photo.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).setStartDelay((atPosition*50).toLong()).start()
            }

            // Resize components according to the layout
            if (itemWidth != 0) {
                // Buttons to fit in one line
                photo.layoutParams = photo.layoutParams.apply { width = itemWidth; height = itemWidth }
                nameQuestion.layoutParams = nameQuestion.layoutParams.apply { width = itemWidth }
            } else {
                // Standard buttons size
                val size = itemView.resources.getDimensionPixelSize(R.dimen.profile_widget_button_image_size)
                photo.layoutParams = photo.layoutParams.apply { width = size; height = size }
                val textSize = itemView.resources.getDimensionPixelSize(R.dimen.profile_widget_button_text_size)
                nameQuestion.layoutParams = nameQuestion.layoutParams.apply { width = textSize }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_profile_widget_quiz_item, parent, false), listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(entries[position], position, itemWidth)
    }

    override fun getItemCount() = entries.size

}
