/*
 * Renders one profile field's answers block: an optional heading, a flow of answer chips rebuilt
 * on every bind, and an optional reset button. The reset button works only after bind, because
 * bind stores the reset action string in the button's tag. A tap sends that string to the listener
 * and then asks the callback to remove the item.
 */
package com.zalrito.components.profiletab.editor

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.callback.ProfileFieldListener
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.utils.FontsManager
import com.zalrito.widget.FlowLayout

class AnswersViewHolder(view: View, val listener: ProfileFieldListener?, val callback: AnswersViewHolderCallback?): RecyclerView.ViewHolder(view) {

    private val title = view.findViewById(R.id.tv_answers) as TextView
    private val group = view.findViewById(R.id.vg_answers) as FlowLayout
    private val button = view.findViewById(R.id.bt_reset) as Button

    /**
     * The handler is attached once for each holder and reads the action from the tag, so it always
     * acts on the field bound last. A tag that is not a String makes the tap do nothing.
     */
    init {
        button.setOnClickListener {
            val tag = it.tag
            if (tag is String) {
                listener?.resetAnswers(tag)
                callback?.remove()
            }
        }
    }

    fun bind(field: ICProfileField) {
        // isEmpty treats both a null and an empty title as absent, so the heading is hidden in
        // either case.
        if (TextUtils.isEmpty(field.answers.title)) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = field.answers.title
        }

        // Holders are recycled, so the chips from a previously bound field must be removed before
        // the new ones are added.
        group.removeAllViews()
        val list = field.answers.list
        list?.run {
            for (answer in this) {
                val params = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The group is passed as parent but not attached, so the layout params resolve;
                // the chip is added explicitly below.
                val button = LayoutInflater.from(title.context).inflate(R.layout.layout_answer_button, group, false) as ViewGroup
                val textView = button.findViewById(R.id.tv_answer) as TextView
                textView.text = answer.answer
                // Any nonzero common value marks a shared answer, which gets the bold typeface and
                // the selected state.
                if (answer.common != 0) {
                    textView.typeface = FontsManager.getInstance().getTypeface("basis-grotesque-bold-pro.otf")
                    button.isSelected = true
                }
                // The right and bottom half margins space chips along a row and between wrapped
                // rows.
                params.rightMargin = title.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)
                params.bottomMargin = title.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)
                button.layoutParams = params
                group.addView(button)
            }
        }

        // When reset is present, the button shows its label and carries its action as the tag;
        // when reset is null, the button is hidden.
        val reset = field.answers.reset
        reset?.run {
            button.visibility = View.VISIBLE
            button.text = this.label
            button.tag = this.action
        } ?: run {
            button.visibility = View.GONE
        }
    }
}
