/*
 * Shows one open question with its answer card and an action icon. bind stores the question in the
 * tags of the text and action views. It then styles the icon by whether the card has an id: a navy
 * delete icon with no padding when it has one, or a primary-coloured add-photo icon with
 * half-margin padding when it does not. A tap on the icon always calls openQuestionAction. A tap
 * on the text calls it only when the bound question has no card id.
 */
package com.zalrito.components.profiletab.editor

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.callback.ProfileFieldListener
import com.zalrito.shared.pojo.ICOpenQuestion
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2

class OpenQuestionViewHolder(view: View, val listener: ProfileFieldListener?): RecyclerView.ViewHolder(view) {

    private val title = itemView.findViewById(R.id.tv_question_title) as TextView
    private val text = itemView.findViewById(R.id.tv_question_text) as TextView
    private val action = itemView.findViewById(R.id.ib_question_action) as ImageButton

    /**
     * The listeners are set once; the text listener reads the question from the tag, so it
     * reflects the most recent bind.
     */
    init {
        action.setOnClickListener {
            listener?.openQuestionAction()
        }
        text.setOnClickListener {
            val data = it.tag
            if (data is ICOpenQuestion && data.card?.id != null) {
                // an answered question does nothing on tap
            } else {
                listener?.openQuestionAction()
            }
        }
    }

    fun bind(openQuestion: ICOpenQuestion) {
        text.tag = openQuestion
        action.tag = openQuestion

        // The icon is made visible again on every bind, so a recycled holder never keeps an
        // earlier visibility.
        action.visibility = View.VISIBLE
        // A non-null card id counts as answered; a null card also counts as unanswered.
        if (openQuestion.card?.id != null) {
            action.setImageResource(R.drawable.ic_delete_photo)
            UiUtils.tintIcon(action, ContextCompat.getColor(itemView.context, R.color.colorNavy), R.drawable.ic_delete_photo)
            action.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Both branches set scale type and padding explicitly, so neither state inherits the
            // other's values when the holder is recycled.
            action.setPadding(0, 0, 0, 0)
        } else {
            UiUtils.tintIcon(action, ContextCompat.getColor(itemView.context, R.color.colorPrimary), R.drawable.ic_add_photo)
            action.scaleType = ImageView.ScaleType.FIT_CENTER
            action.setPadding(action.resources.getDimensionPixelSize(R.dimen.general_half_margin), action.resources.getDimensionPixelSize(R.dimen.general_half_margin), action.resources.getDimensionPixelSize(R.dimen.general_half_margin), action.resources.getDimensionPixelSize(R.dimen.general_half_margin))
        }

        // A null title becomes an empty string, so the previous question's title does not stay on
        // screen.
        title.text = openQuestion.title ?: ""

        // The card's textColor is passed for both the title and the body colour, with separate
        // pixel sizes for each; a null card passes nulls for all card fields.
        val answerSpannable = UiUtils2.getSpannable(openQuestion.card?.title, openQuestion.card?.text, openQuestion.card?.textColor, openQuestion.card?.textColor, text.context.resources.getDimensionPixelSize(R.dimen.v4_open_question_title_size), text.context.resources.getDimensionPixelSize(R.dimen.v4_open_question_text_size))
        text.text = answerSpannable

        // The card colours give the background; colorPrimaryLightest is passed as the fallback.
        var color = UiUtils2.extractColor(openQuestion.card?.colors, ContextCompat.getColor(itemView.context, R.color.colorPrimaryLightest))
        text.background = UiUtils2.setupSolidBackgroundDrawable(itemView.context, color, false)
    }

}
