/*
 * Lists answered lifestyle questions, each paired with its lifestyle item from lifeStylesData. A
 * row shows the lifestyle title, a "question: answer" line and an overflow button. The button
 * opens a popup menu whose edit and delete titles are replaced by the supplied texts. Choosing an
 * item passes the answer stored in the button's tag to the matching callback. When open-question
 * params exist, the title's tint and icon show whether the answer's length exceeds maxLimit.
 */
package com.zalrito.components.editor.lifestyles

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileData
import com.zalrito.shared.models.lifestyles.ICLifestyleItem
import com.zalrito.shared.models.lifestyles.ICLifestyleQuestionAnswer

class EditProfileLifestylesAnswersAdapter(
    private val lifeStylesData: ICLifestyleEditProfileData,
    private val editText: String,
    private val deleteText: String,
    private val editActionListener: (ICLifestyleQuestionAnswer) -> Unit,
    private val deleteActionListener: (ICLifestyleQuestionAnswer) -> Unit,
) : RecyclerView.Adapter<EditProfileLifestylesAnswersAdapter.AnswerItemViewHolder>() {

    inner class AnswerItemViewHolder(
        itemView: View, editText: String,
        deleteText: String,
        editActionListener: (ICLifestyleQuestionAnswer) -> Unit,
        deleteActionListener: (ICLifestyleQuestionAnswer) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.tv_title)
        private val answerValue = itemView.findViewById<TextView>(R.id.tv_answer)
        private val moreButton = itemView.findViewById<ImageButton>(R.id.ib_more)

        init {
            moreButton.setOnClickListener {
                // The answer comes from the tag set in bind. If the tag is missing or of another
                // type, the click does nothing.
                val tag = it.tag as? ICLifestyleQuestionAnswer ?: return@setOnClickListener
                PopupMenu(it.context, it).apply {
                    menuInflater.inflate(R.menu.menu_edit_lifestyles_more, menu)
                    // Replaces the menu resource's titles with the supplied strings; items with
                    // other ids keep their resource titles.
                    for (index in 0 until menu.size()) {
                        when (menu.getItem(index).itemId) {
                            R.id.menu_item_edit -> {
                                menu.getItem(index).title = editText
                            }
                            R.id.menu_item_delete -> {
                                menu.getItem(index).title = deleteText
                            }
                        }
                    }
                    setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            R.id.menu_item_edit -> {
                                // The tag is read at click time, so the callback receives the
                                // answer that is currently bound to this row.
                                editActionListener(tag)
                            }
                            R.id.menu_item_delete -> {
                                deleteActionListener(tag)
                            }
                        }

                        // Both actions return false, reporting the click as not consumed.
                        return@setOnMenuItemClickListener false
                    }
                    show()
                }
            }
        }

        fun bind(lifestyle: ICLifestyleItem, answer: ICLifestyleQuestionAnswer) {
            moreButton.tag = answer
            title.text = lifestyle.title
            // Without open-question params, no length check is made and the title always gets the
            // secondary tint.
            val params = lifeStylesData.openQuestionParams?.params
            if (params != null) {
                // With maxLimit 100, a 120-character answer gets the vermilion tint and the
                // exclamation icon. An answer of exactly 100 characters passes and gets the check
                // icon.
                if (answer.answer.value.length > params.maxLimit) {
                    title.backgroundTintList =
                        ColorStateList.valueOf(itemView.context.getColor(R.color.colorVermilion5))
                    val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.exclamation_sign)
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                } else {
                    title.backgroundTintList =
                        ColorStateList.valueOf(itemView.context.getColor(R.color.colorSecondary5))
                    val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_lifestyle_check)
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                }
            } else {
                // Only the tint is set in this branch; no compound drawable is assigned.
                title.backgroundTintList =
                    ColorStateList.valueOf(itemView.context.getColor(R.color.colorSecondary5))
            }
            answerValue.text = "${answer.question}: ${answer.answer.value}"
        }
    }

    /**
     * answersWithLifestyle() is called once, when the adapter is built. onBindViewHolder uses
     * first as the lifestyle and second as the answer.
     */
    private val items = lifeStylesData.answersWithLifestyle()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.li_edit_profile_lifestyles_answer_item, parent, false)
        // The texts and callbacks are passed into each holder's constructor, where they shadow the
        // adapter's fields of the same names.
        return AnswerItemViewHolder(view, editText, deleteText, editActionListener, deleteActionListener)
    }

    override fun onBindViewHolder(holder: AnswerItemViewHolder, position: Int) {
        holder.bind(items[position].first, items[position].second)
    }

    override fun getItemCount() = items.size

}
