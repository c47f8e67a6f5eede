/*
 * Shows a fixed list of question cards in a RecyclerView. It inflates one row layout per holder
 * and gives every holder the same selection listener.
 */
package com.zalrito.components.openquestion

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICOpenQuestionCard

class OpenQuestionsAdapter(val questions: List<ICOpenQuestionCard>,
                           val listener: OpenQuestionsAdapterListener
) : RecyclerView.Adapter<QuestionViewHolder>() {

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_open_question, parent, false)
        return QuestionViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.bind(questions[position])
    }
}
