/*
 * Binds a profile-editor row that shows the user's selected lifestyles, or a randomized sample
 * when nothing is selected, followed by any answered lifestyle questions. Layout managers, item
 * decorations and the action button's click handler are set up once in init, and bind then fills
 * the texts and replaces the adapters on each call. Every user action (button tap, chip tap,
 * answer edit or delete) is forwarded to the optional ProfileFieldListener, and nothing is changed
 * locally.
 */
package com.zalrito.components.profiletab.editor

import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.callback.ProfileFieldListener
import com.zalrito.components.editor.lifestyles.EditProfileLifestylesAdapter
import com.zalrito.components.editor.lifestyles.EditProfileLifestylesAnswersAdapter
import com.zalrito.components.lifestyle.LifestyleItemDecorator
import com.zalrito.components.lifestyle.LifestylesAnswersItemDecorator
import com.zalrito.components.lifestyle.Step
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileData
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileScreen
import com.zalrito.shared.models.lifestyles.ICLifestyleItem
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

class LifestylesViewHolder(view: View, val listener: ProfileFieldListener?) : RecyclerView.ViewHolder(view) {
    private val title = itemView.findViewById<TextView>(R.id.tv_title)
    private val badge = itemView.findViewById<TextView>(R.id.tv_badge)
    private val text = itemView.findViewById<TextView>(R.id.tv_text)
    private val items = itemView.findViewById<RecyclerView>(R.id.rv_items)
    private val actionButton = itemView.findViewById<Button>(R.id.bt_action)
    private val answersTitle = itemView.findViewById<TextView>(R.id.tv_answers_title)
    private val answers = itemView.findViewById<RecyclerView>(R.id.rv_answers)

    init {
        val layoutManager = FlowLayoutManager()
        layoutManager.setAlignment(Alignment.LEFT)
        layoutManager.isAutoMeasureEnabled = true
        items.layoutManager = layoutManager
        // Chip spacing is 10dp converted to pixels and truncated by toInt; at a density of 2.0
        // this gives 20px.
        items.addItemDecoration(LifestyleItemDecorator(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, view.context.resources.displayMetrics).toInt()))

        // The listener is read when the button is clicked, so a null listener makes the tap do
        // nothing.
        actionButton.setOnClickListener {
            listener?.lifestylesAction(Step.Groups)
        }

        answers.layoutManager = WrapLinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        answers.addItemDecoration(
            LifestylesAnswersItemDecorator(
                view.resources.getDimensionPixelSize(R.dimen.general_margin), view.resources.getDimensionPixelSize(R.dimen.new_general_margin)
            )
        )
    }

    fun bind(data: ICLifestyleEditProfileData, screen: ICLifestyleEditProfileScreen) {
        // The count includes every selected item, answered or not; with 3 selections, "Lifestyles
        // (%count%)" becomes "Lifestyles (3)".
        title.text = screen.title.replace("%count%", data.allSelectedItems().size.toString())
        if (screen.badgeText.isNullOrBlank()) {
            badge.makeGone()
        } else {
            badge.text = screen.badgeText
            badge.makeVisible()
        }

        text.text = screen.description

        // This if expression sets the adapter and button visibility, and its last value becomes
        // the button label.
        actionButton.text = if (data.hasSelection) {
            val selectedItems = data.selectedItemsWithoutAnswer()
            // Only selections without an answer appear as chips, so the button is hidden when
            // every selection has an answer, even though hasSelection is true.
            items.adapter = EditProfileLifestylesAdapter(selectedItems, true) {
                val item = (it.tag as? ICLifestyleItem) ?: return@EditProfileLifestylesAdapter
                // The callback gets the tapped id and the ids of the other chips in this list;
                // with ids [a, b, c] and b tapped, it receives (b, [a, c]).
                listener?.lifestyleItemAction(item.id, selectedItems.filter { i -> i.id != item.id }.map { i -> i.id })
            }
            if (selectedItems.isEmpty()) {
                actionButton.makeGone()
            } else {
                actionButton.makeVisible()
            }
            screen.actionEdit
        } else {
            actionButton.makeVisible()
            // With no selection, tapping any sample chip opens the groups step, just like the
            // button; a null randomizedItems shows an empty list.
            items.adapter = EditProfileLifestylesAdapter(data.randomizedItems ?: emptyList(), false) {
                listener?.lifestylesAction(Step.Groups)
            }
            screen.actionEmpty
        }

        val answersWithLifestyle = data.answersWithLifestyle()
        // When there are no answers, the section is only hidden, and any adapter from an earlier
        // bind stays attached.
        if (answersWithLifestyle.isEmpty()) {
            answersTitle.makeGone()
            answers.makeGone()
        } else {
            // Missing screen strings here and in the adapter arguments fall back to the literal
            // "Unknown".
            answersTitle.text = screen.answersTitle ?: "Unknown"
            answersTitle.makeVisible()
            answers.adapter = EditProfileLifestylesAnswersAdapter(
                data,
                screen.editSheetActionEdit ?: "Unknown",
                screen.editSheetActionDelete ?: "Unknown",
                {
                    listener?.lifestyleAnswerEditAction(it.lifestyleId, it.questionId)
                },
                {
                    // The delete callback passes the question id together with the screen's
                    // deleteConfirmation text, which may be null.
                    listener?.lifestyleAnswerDeleteAction(it.questionId, screen.deleteConfirmation)
                })
            answers.makeVisible()
        }
    }
}
