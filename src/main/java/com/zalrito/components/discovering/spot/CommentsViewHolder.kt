/*
 * Builds a spot's comments section. It sets the title and shows an underlined "see more" link only
 * when there are more than 8 comments. The rows go into a nested list through SpotCommentsAdapter
 * in details mode, which caps them at 8. Tapping a row reads the Comment that CommentViewHolder
 * stored in the row's tag and opens that author's user screen through DeepLink.
 */
package com.zalrito.components.discovering.spot

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.deeplinking.DeepLink
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.spots.Comment

internal class CommentsViewHolder(
        private val view: View,
        private val moreCommentsClickListener: View.OnClickListener?,
        private val titleText: String?,
        private val seeMoreText: String?
) :
        RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.commentsTitle)
    private val moreComments: TextView = view.findViewById(R.id.moreComments)
    private val commentsRecyclerView: RecyclerView = view.findViewById(R.id.commentsRecyclerView)

    fun setupWith(comments: List<Comment>) {
        title.text = titleText
        // The threshold matches the adapter's cap: with 9 comments the link shows and 8 rows
        // appear, while with exactly 8 the link is hidden.
        if (comments.size > 8) {
            // When seeMoreText is null, the link's visibility is left as it was.
            if (seeMoreText != null) {
                moreComments.makeVisible()

                val content = SpannableString(seeMoreText)
                content.setSpan(UnderlineSpan(), 0, seeMoreText.length, 0)
                moreComments.text = content

                moreComments.setOnClickListener(moreCommentsClickListener)
            }
        } else {
            moreComments.makeGone()
        }

        commentsRecyclerView.layoutManager = WrapLinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        val adapter = SpotCommentsAdapter(true, comments.toMutableList(),
                View.OnClickListener { clickedView ->
                    val comment = clickedView.tag as Comment
                    DeepLink.handleDeepLink("zalrito://user/${comment.user.userId}")
                })
        commentsRecyclerView.adapter = adapter
    }
}
