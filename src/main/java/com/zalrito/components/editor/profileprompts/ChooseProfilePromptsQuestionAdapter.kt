/*
 * Shows the questions of one prompt category as a vertical list, with an optional first row that
 * holds a horizontal, page-snapping carousel of widgets for that category. The widget row appears
 * only when widgets is non-empty, and in that case every question position is shifted down by one.
 * Tapping a question row passes the question and the category id, as a string, to
 * itemClickListener. The carousel's action callback runs randomClickListener. In replace mode,
 * highlighted questions are dimmed.
 */
package com.zalrito.components.editor.profileprompts

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.profiletab.widgets.WidgetDecorator
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.models.editprofile.ICProfilePromptCategory
import com.zalrito.shared.models.editprofile.ICProfilePromptQuestion
import com.zalrito.shared.models.editprofile.ICProfilePromptWidget
import com.zalrito.shared.models.profile.widget.ICProfileWidget
import com.zalrito.utils.FontsManager

class ChooseProfilePromptsQuestionAdapter(
    private val category: ICProfilePromptCategory,
    private val items: List<ICProfilePromptQuestion>,
    private val widgets: List<ICProfilePromptWidget>,
    private val replaceMode: Boolean,
    private val isTablet: Boolean,
    private val itemClickListener: ((ICProfilePromptQuestion?, String) -> Unit)?,
    private val randomClickListener: (() -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids. typeWidget is only ever returned for position 0.
     */
    private val typeWidget = 1
    private val typeQuestion = 2

    override fun getItemViewType(position: Int): Int {
        // With 3 questions and non-empty widgets, position 0 is the widget row and positions 1 to
        // 3 are questions. With no widgets, all positions are questions.
        return if (position == 0 && widgets.isNotEmpty()) typeWidget else typeQuestion
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeWidget) {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_prompts_widgets, parent, false)
            // The category id is turned into a string with a template, so a null id would arrive
            // as the text "null".
            return WidgetsViewHolder(itemView, isTablet, { item -> itemClickListener?.invoke(item, "${category.id}") }, randomClickListener)
        }

        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_prompts_question, parent, false)
        return QuestionViewHolder(itemView, { item -> itemClickListener?.invoke(item, "${category.id}") })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WidgetsViewHolder) {
            holder.bind(widgets, category, items)
        } else if (holder is QuestionViewHolder) {
            // Takes away the widget row's slot. With widgets present, position 2 binds items[1].
            val widgetOffset = if (widgets.isNotEmpty()) 1 else 0
            holder.bind(items[position - widgetOffset])
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the carousel, but only when there is at least one widget.
        return items.size + (if (widgets.isNotEmpty()) { 1 } else { 0 })
    }

    /**
     * Declared inner so bind can read the adapter's replaceMode.
     */
    inner class QuestionViewHolder(itemView: View, itemClickListener: ((ICProfilePromptQuestion?) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_title)
        private val icon: ImageView = itemView.findViewById(R.id.iv_icon)

        init {
            itemView.setOnClickListener {
                // The question comes from the tag set in bind. The safe cast gives null if the tag
                // is missing or of another type.
                itemClickListener?.invoke(it.tag as? ICProfilePromptQuestion)
            }
        }

        fun bind(item: ICProfilePromptQuestion) {
            // Alpha is reset on every bind because holders are recycled, and a row dimmed earlier
            // would otherwise stay dimmed.
            itemView.alpha = 1f
            itemView.tag = item
            title.text = item.title

            if (item.isHighlighted) {
                if (replaceMode) {
                    itemView.alpha = 0.25f
                }
                title.typeface = FontsManager.getInstance().getTypeface("cabinet-grotesk-extrabold.otf")

                val color = ContextCompat.getColor(itemView.context, R.color.colorPrimary5)
                icon.imageTintList = ColorStateList.valueOf(color)
                // Each branch sets padding, tint and image explicitly so that nothing carries over
                // from the previous item in a recycled holder.
                icon.setPadding(0, 0, 0, 0)
                icon.setImageResource(R.drawable.ic_check_profile_prompts_dark)
            } else {
                title.typeface = FontsManager.getInstance().getTypeface("cabinet-grotesk-medium.otf")

                // 8dp is converted to pixels. At a display density of 2 this gives 16px.
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, itemView.context.resources.displayMetrics).toInt()
                val color = ContextCompat.getColor(itemView.context, R.color.colorGreyDark)
                icon.imageTintList = ColorStateList.valueOf(color)
                icon.setPadding(padding, padding, padding, padding)
                icon.setImageResource(R.drawable.icon_disclosure)
            }
        }
    }

    class WidgetsViewHolder(itemView: View,
                            val isTablet: Boolean,
                            val itemClickListener: ((ICProfilePromptQuestion?) -> Unit)?,
                            val randomClickListener: (() -> Unit)?
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout root must itself be a RecyclerView, or this cast throws.
         */
        private val rv_widgets = itemView as RecyclerView
        private val snapHelper = PagerSnapHelper()

        /**
         * The layout manager and spacing decoration are set once here rather than in bind, since
         * each addItemDecoration call adds another decoration.
         */
        init  {
            rv_widgets.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            rv_widgets.addItemDecoration(WidgetDecorator(itemView.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)))
        }

        fun bind(widgets: List<ICProfilePromptWidget>, category: ICProfilePromptCategory, items: List<ICProfilePromptQuestion>) {
            // Keeps only widgets whose category list contains this category's id. Any
            // "%this-category%" in a widget's text is replaced with the category title. The final
            // constructor argument is passed as null.
            val promptWidgets = widgets.filter { it.category.contains(category.id) }.map {
                ICProfileWidget(it.title, it.text?.replace("%this-category%", category.title), it.type, it.colors, it.textColor, it.buttons, it.action, it.name, it.data,
                    it.quizButtons, it.photo, it.label, it.value, it.placeholder, null)
            }

            val callback = object : PromptsWidgetsCallback {
                override fun action() {
                    randomClickListener?.invoke()
                }
            }
            // A new inner adapter is built on every bind, so the carousel always reflects the
            // lists passed in.
            val adapter = PromptsWidgetsAdapter(promptWidgets, callback, isTablet)
            rv_widgets.adapter = adapter
            // Calling SnapHelper.attachToRecyclerView again with the same RecyclerView returns
            // without doing anything, so rebinding does not attach it twice.
            snapHelper.attachToRecyclerView(rv_widgets)
        }
    }
}
