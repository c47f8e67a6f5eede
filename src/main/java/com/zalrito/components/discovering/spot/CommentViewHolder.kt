/*
 * Binds one comment row. The constructor attaches the shared click listener to the whole row, and
 * setUp puts the Comment in the row's tag so that the listener can tell which comment was clicked.
 */
package com.zalrito.components.discovering.spot

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.models.spots.Comment

class CommentViewHolder(view: View, clickListener: View.OnClickListener?) :
        RecyclerView.ViewHolder(view) {

    init {
        itemView.setOnClickListener(clickListener)
    }

    private val commentPicture = view.findViewById<ImageView>(R.id.commentPicture)
    private val commentName = view.findViewById<TextView>(R.id.commentName)
    private val commentText = view.findViewById<TextView>(R.id.comment)

    fun setUp(comment: Comment) {
        // The tag is set on every bind, so a recycled row always reports its current comment.
        itemView.tag = comment
        commentPicture.loadImage(comment.user.userPhoto)
        commentName.text = comment.user.userName
        commentText.text = comment.comment
    }
}
