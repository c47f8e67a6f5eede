/*
 * Supplies comment rows to a RecyclerView, and each row gets CommentViewHolder with the shared
 * click listener. The adapter keeps the given list and changes it in place; appendNewData replaces
 * the list's whole contents and rebinds every row.
 */
package com.zalrito.components.discovering.spot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.models.spots.Comment

class SpotCommentsAdapter(private val isDetails: Boolean,
                          private val comments: MutableList<Comment>,
                          val clickListener: View.OnClickListener?)
    : RecyclerView.Adapter<CommentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_spot_comment, parent, false)
        return CommentViewHolder(view, clickListener)
    }

    // The details screen shows at most 8 comments
    override fun getItemCount() = if (comments.size > 8 && isDetails) 8 else comments.size

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // Positions stop at the capped count, so in details mode only the first 8 comments are
        // bound.
        holder.setUp(comments[position])
    }

    fun appendNewData(newListOfComments: List<Comment>) {
        // The copy comes first so that clear cannot empty the source if the caller passed in this
        // same list.
        val comments = newListOfComments.toList()
        this.comments.clear()
        this.comments.addAll(comments)
        notifyDataSetChanged()
    }
}
