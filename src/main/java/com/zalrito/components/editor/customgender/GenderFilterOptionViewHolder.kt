/*
 * Binds one option to a row's name text and reports taps on it as a GenderExtraListChosenEvent on
 * the default EventBus. setupWith must run before a tap can post anything.
 */
package com.zalrito.components.editor.customgender

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICProfileFieldOption
import org.greenrobot.eventbus.EventBus

class GenderFilterOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val optionNameTextView: TextView = view.findViewById(R.id.tv_name)

    init {
        optionNameTextView.setOnClickListener {
            it.isSelected = true
            // The option comes from the view tag, which only setupWith sets. If the row has not
            // been bound yet, the as? cast yields null and no event is posted.
            val option = (it.tag as? ICProfileFieldOption)
            option?.let { EventBus.getDefault().post(GenderExtraListChosenEvent(option)) }
        }
    }

    fun setupWith(option: ICProfileFieldOption, selected: Boolean) {
        optionNameTextView.isSelected = selected
        optionNameTextView.text = option.value
        optionNameTextView.tag = option
    }
}
