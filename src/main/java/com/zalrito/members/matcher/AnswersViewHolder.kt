/*
 * Renders a titled set of rounded answer chips in a flow layout and can attach a tooltip to one of
 * them. setupWith rebuilds the chips on every bind. Only answers with a nonzero common flag get
 * the popup color, keep their ICAnswer in the tag and forward taps to the listener's replyQuiz.
 * setupTooltip searches those tags, so it finds a chip only after setupWith has run.
 */
package com.zalrito.members.matcher

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.fullprofile.OpenQuestionReplyListener
import com.zalrito.controller.tooltip.ReplyTooltipController
import com.zalrito.shared.pojo.ICAnswer
import com.zalrito.shared.pojo.ICAnswers
import com.zalrito.widget.FlowLayout

class AnswersViewHolder(view: View, val listener: OpenQuestionReplyListener) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById(R.id.tv_answers)
    private val group: ViewGroup = view.findViewById(R.id.vg_answers)

    fun setupWith(answers: ICAnswers) {
        title.text = answers.title
        // Clears the chips from a previous bind, so a recycled holder does not pile them up.
        group.removeAllViews()
        answers.list.forEach { answer ->
            val params = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val bigGroup = LayoutInflater.from(itemView.context).inflate(R.layout.layout_answer_button, group, false) as ViewGroup
            val textView = bigGroup.findViewById<TextView>(R.id.tv_answer)
            textView.text = answer.answer
            val shape = GradientDrawable()
            shape.cornerRadius = 100f
            if (answer.common != 0) {
                // Uses the popup color when one is present, otherwise the fixed fallback. A string
                // that parseColor cannot read makes it throw.
                shape.setColor(Color.parseColor(answers.popup?.color ?: "#2caacb"))
                bigGroup.tag = answer
                bigGroup.setOnClickListener { view ->
                    val answer = view.tag
                    if (answer is ICAnswer) {
                        listener.replyQuiz(answer)
                    }
                }
            } else {
                // With no tag, the tooltip search passes over this chip, and it has no click
                // handling.
                bigGroup.tag = null
                shape.setColor(ContextCompat.getColor(itemView.context, R.color.v2_listItemBackground))
            }
            textView.background = shape
            params.rightMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin)
            params.bottomMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)
            bigGroup.layoutParams = params
            group.addView(bigGroup)
        }
    }

    fun setupTooltip(tip: String?, tipTimeout: Int?) {
        if (tip.isNullOrBlank()) return
        // Picks the first chip whose tagged answer has common exactly 1. A chip with another
        // nonzero value is tagged but skipped, and if no chip matches, no tooltip shows.
        val answerButton = group.children.find {
            val answer = it.tag
            answer is ICAnswer && answer.common == 1
        }
        answerButton?.run {
            val controller = ReplyTooltipController(this, tip, tipTimeout, ReplyTooltipController.Type.QuizAnswer)
            controller.show()
        }
    }
}
