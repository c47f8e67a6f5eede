/*
 * Binds an ICAnswers block into a title and a group of pill-shaped answer views, one per answer,
 * rebuilt from scratch on every bind. Answers with a nonzero common flag are drawn bold in the
 * popup colour, carry their ICAnswer as the view tag and report clicks through listener.replyQuiz.
 * setupTooltip searches the views that setupWith created, so it only finds an anchor when called
 * after setupWith.
 */
package com.zalrito.components.member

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
import com.zalrito.utils.FontsManager
import com.zalrito.widget.FlowLayout

class AnswersViewHolder(view: View, val listener: OpenQuestionReplyListener) : RecyclerView.ViewHolder(view)
{
    /******************************************************************************************************************
     *
     *                                                  Public methods
     *
     ******************************************************************************************************************/

    fun setupWith(answers: ICAnswers)
    {
        title.text = answers.title
        // The holder is recycled, so views from the previous binding must be dropped or the new
        // answers would be appended after them.
        group.removeAllViews()

        answers.list.forEach { answer ->
            val params = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Inflated with attachToRoot false so the FlowLayout params built above can be set
            // before addView.
            val tag = LayoutInflater.from(itemView.context).inflate(R.layout.layout_answer_button, group, false) as ViewGroup
            val answerView = tag.findViewById<TextView>(R.id.tv_answer)
            answerView.text = answer.answer

            val drawable = GradientDrawable()
            drawable.cornerRadius = 100f

            // Any nonzero common value highlights the answer and makes it clickable, while the
            // tooltip only anchors to common == 1.
            if (answer.common != 0) {
                answerView.typeface = FontsManager.getInstance().getTypeface("basis-grotesque-bold-pro.otf")
                // Without a popup colour the highlight falls back to the fixed hex colour.
                val color = answers.popup?.color ?: "#00B8E2"
                drawable.setColor(Color.parseColor(color))
                tag.tag = answer
                tag.setOnClickListener {
                    (it.tag as? ICAnswer)?.let {
                        listener.replyQuiz(it)
                    }
                }
            }
            else {
                // A null tag keeps setupTooltip from anchoring here; being freshly inflated, the
                // view also has no click listener.
                tag.tag = null
                drawable.setColor(ContextCompat.getColor(itemView.context, R.color.v2_listItemBackground))
            }

            answerView.background = drawable
            params.rightMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin)
            params.bottomMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)
            tag.layoutParams = params
            group.addView(tag)
        }
    }

    /**
     * Does nothing for a null or blank tip, or when no answer view has common exactly 1; otherwise
     * shows the tooltip on the first such view in display order.
     */
    fun setupTooltip(tip: String?, tipTimeout: Int?)
    {
        if (tip != null && !tip.isBlank()) {
            val tag = group.children.firstOrNull { it.tag is ICAnswer && (it.tag as? ICAnswer)?.common == 1 }
            if (tag != null) {
                ReplyTooltipController(tag, tip, tipTimeout, ReplyTooltipController.Type.QuizAnswer).show()
            }
        }
    }

    /******************************************************************************************************************
     *
     *                                                     Views
     *
     ******************************************************************************************************************/

    private val title = view.findViewById<TextView>(R.id.tv_answers)
    private val group = view.findViewById<ViewGroup>(R.id.vg_answers)
}
