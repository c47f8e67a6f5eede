/*
 * Binds one option of a profile field to a row and turns taps into selection changes posted on the
 * default EventBus. setupWith draws the option and stores it as the view's tag, and the click
 * listener set in init reads that tag back, so a tap does nothing until setupWith has run.
 * Multi-choice fields (multiple > 0) rewrite field.values on every tap and post one event.
 * Single-choice fields post the choice and then a next-step event.
 */
package com.zalrito.components.selectlist

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileFieldOption
import com.zalrito.utils.FontsManager
import org.greenrobot.eventbus.EventBus

class   FieldOptionViewHolder(
        view: View,
        val field: ICProfileField
) : RecyclerView.ViewHolder(view) {

    private val optionNameTextView: TextView = view.findViewById(R.id.tv_name)

    init {
        optionNameTextView.setOnClickListener {
            val option = it.tag as? ICProfileFieldOption
            if (option != null) {
                // A positive multiple turns on multi-select and also caps how many real ids can be
                // chosen.
                if (field.multiple > 0){
                    // The existing values are copied into a new list, which is assigned back
                    // below; null values start as an empty list.
                    val selected =  ArrayList(field.values ?: emptyList())
                    // Tapping a chosen id deselects it. If nothing is left, "0" is put back, so
                    // the list never goes empty; setupWith treats id "0" as the empty entry.
                    if(selected.contains(option.id)){
                        selected.remove(option.id)
                        if(selected.isEmpty()){
                            selected.add("0")
                        }
                    } else if (selected.filter { it != "0" }.size  < field.multiple){
                        selected.add(option.id)
                        if(selected.contains("0")){
                            selected.remove("0")
                        }
                    }

                    field.values = selected
                    // This is posted even when the cap blocked the addition.
                    EventBus.getDefault().post(SelectListFieldOptionChoosen(option, field))
                } else {
                    // field is left unchanged here. The choice travels in the event, and the
                    // next-step event follows it in this order.
                    EventBus.getDefault().post(SelectListFieldOptionChoosen(option, field))
                    EventBus.getDefault().post(SelectListFieldNext())
                }
            }
        }
    }

    fun setupWith(option: ICProfileFieldOption) {
        val label = option.label ?: option.value

        // A blank or "0" id is drawn as a placeholder: no background, never selected, placeholder
        // colour, bold font.
        if (option.id.isNullOrBlank() || option.id == "0"){
            optionNameTextView.setBackgroundResource(0)
            optionNameTextView.isSelected = false
            optionNameTextView.setTextColor(ContextCompat.getColor(optionNameTextView.context,R.color.textFieldPlaceholder))
            optionNameTextView.text = label
            optionNameTextView.typeface = FontsManager.getInstance().getTypeface("cabinet-grotesk-bold.otf")
        } else {
            optionNameTextView.setBackgroundResource(R.drawable.bg_filled_list_selector)
            if (field.multiple > 0){
                optionNameTextView.isSelected = field.values?.contains(option.id) == true
            } else {
                optionNameTextView.isSelected = option.id == field.value
            }
            // Bold marks a selected row; the colour state list set below also follows isSelected.
            if (optionNameTextView.isSelected) {
                optionNameTextView.typeface = FontsManager.getInstance().getTypeface("cabinet-grotesk-bold.otf")
            } else {
                optionNameTextView.typeface = FontsManager.getInstance().getTypeface("cabinet-grotesk-medium.otf")
            }
            optionNameTextView.setTextColor(ContextCompat.getColorStateList(optionNameTextView.context, R.color.tv_filled_list_selector))
            optionNameTextView.text = label
        }
        optionNameTextView.tag = option
    }
}
