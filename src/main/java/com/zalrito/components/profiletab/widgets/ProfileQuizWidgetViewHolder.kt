/*
 * Shows a quiz card: a title above a horizontal row of answer buttons filled by
 * ProfileQuizWidgetAdapter. bind() stores the widget in the title's tag. When a picture is
 * clicked, saveAnswer() uses its position tag to pick the matching quiz button and passes its
 * action and data to saveCallback. The card width is set once, in the same way as the prompt
 * widget.
 */
package com.zalrito.components.profiletab.widgets

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.helper.WallWigetButtonDecorator
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.models.profile.widget.ICProfileWidget

class ProfileQuizWidgetViewHolder(view: View, isTablet: Boolean, val saveCallback: ((String, HashMap<String, String>?) -> Unit)): ProfileWidgetViewHolder(view) {

    private val content = view.findViewById<ViewGroup>(R.id.vg_content)
    private val title = view.findViewById<TextView>(R.id.tv_title)
    private val buttons = view.findViewById<RecyclerView>(R.id.rv_buttons)
    private val margin = view.resources.getDimensionPixelSize(R.dimen.general_margin)
    private val width = view.resources.displayMetrics.widthPixels
    private val quizMargin = view.resources.getDimensionPixelSize(R.dimen.button_padding)

    init {
        // Resize content
        content.layoutParams = content.layoutParams.apply {
            width = if (isTablet) this@ProfileQuizWidgetViewHolder.width -
                itemView.context.resources.getDimension(R.dimen.letterbox_margin_413).toInt()
            else this@ProfileQuizWidgetViewHolder.width - (margin * 2)
        }
        buttons.layoutManager = WrapLinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        buttons.addItemDecoration(WallWigetButtonDecorator(quizMargin))
    }

    /**
     * A null position falls back to the first button, and nothing is saved if no widget or button
     * list is stored.
     */
    private fun saveAnswer(position: Int?) {
        val item = (title.tag as? ICProfileWidget)?.quizButtons?.get(position ?: 0)
        item?.let {
            saveCallback.invoke(it.action, it.data)
        }
    }

    fun bind(widget: ICProfileWidget) {
        // The widget is kept here so saveAnswer() can find the buttons when a click arrives.
        title.tag = widget
        title.text = widget.title
        // Five buttons share the row after side margins and 12 button paddings, for example (1080
        // − 32 − 96) / 5 = 190 px.
        buttons.adapter = ProfileQuizWidgetAdapter(widget.quizButtons ?: listOf(), View.OnClickListener {
            saveAnswer(it.tag as? Int)
        }).apply { itemWidth = (width - (margin*2) - (quizMargin * 12))/5 } // Calculate button size manually

        // The title color changes only for a valid color string.
        if (!widget.textColor.isNullOrEmpty()) {
            try {
                val mutedColor = Color.parseColor(widget.textColor)
                title.setTextColor(mutedColor)
            } catch (e: Exception) {}
        }

        setupBackground(content, widget.colors)
    }

}
