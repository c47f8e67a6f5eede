/*
 * Shows one profile field as a tappable select row, with an optional switch for a related field.
 * bind stores the whole field list in the item view's tag and the field name in the select view's
 * tag. A tap reads both tags back and keeps only select and slider fields. It then opens the
 * selection screen through NavigationController and passes the profile fullness as a percentage.
 * Switch changes go to the listener as "1" or "0" under the related field's name, and performOpen
 * triggers the same path as a tap.
 */
package com.zalrito.components.profiletab.editor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.activity.MainActivity
import com.zalrito.callback.ProfileFieldListener
import com.zalrito.controller.NavigationController
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.parseAndSetHtml
import com.zalrito.widget.ICSwitchCompat

class SelectViewHolder(view: View, listener: ProfileFieldListener?) : RecyclerView.ViewHolder(view),
    AnchorInteractable {

    private val select = view.findViewById<TextView>(R.id.tv_select)
    private val showText = view.findViewById<TextView>(R.id.tv_show)
    private val showSwitch = view.findViewById<ICSwitchCompat>(R.id.sw_show)
    private val fieldGroup = view.findViewById<ViewGroup>(R.id.vg_field)

    init {
        select.setOnClickListener {
            // The tags are the only link between bind and this handler; a tap with a missing or
            // wrongly typed tag does nothing.
            val itemId = it.tag as? String ?: return@setOnClickListener
            val info = itemView.tag as? ArrayList<ICProfileField> ?: return@setOnClickListener
            // Fullness is read as a 0–1 fraction and truncated to a percentage, so 0.737 becomes
            // 73; with no session or user, the fallback of 0.5 sends 50.
            val progress = ICSessionStorage.getInstance().session?.user?.profile_fullness
                ?: 0.5
            openSelectList(info, itemId, (progress * 100).toInt())
        }
        showSwitch.setOnCheckedChangeListener { compoundButton, b ->
            val itemId = compoundButton.tag as? String ?: return@setOnCheckedChangeListener
            if(b){
                listener?.profileFieldChanged(itemId, "1")
            }else{
                listener?.profileFieldChanged(itemId, "0")
            }
        }
    }

    private fun openSelectList(values: ArrayList<ICProfileField>, itemId: String, progress: Int) {
        // Inside MainActivity, the current back stack is passed; any other host gets
        // "profile_backstack". Both branches require the host to be a BaseAPIActivity.
        if (itemView.context is MainActivity) {
            val context = itemView.context as BaseAPIActivity
            val backstack = (itemView.context as MainActivity).currentBackstack()
            // Only select and slider fields are passed to the screen, so every other field type in
            // the list is dropped.
            val sublist = values.filterTo(ArrayList()) { it.type == "select" || it.type == "slider" }
            NavigationController.openProfileEditorSelectScreen(
                context,
                backstack,
                sublist,
                itemId,
                progress
            )
        } else {
            val context = itemView.context as BaseAPIActivity
            val sublist = values.filterTo(ArrayList()) { it.type == "select" || it.type == "slider" }
            NavigationController.openProfileEditorSelectScreen(
                context,
                "profile_backstack",
                sublist,
                itemId,
                progress
            )
        }
    }

    fun bind(field: ICProfileField, fields: ArrayList<ICProfileField>, highlighted: Boolean) {
        itemView.tag = fields
        select.tag = field.name
        // Highlight only fields that have no value yet
        fieldGroup.isActivated = highlighted && if (field.value == null || field.value.isNullOrBlank() || field.value == "0") {
            field.values == null || field.values.isNullOrEmpty() || (field.values.size == 1 && field.values[0] == "0")
        } else {
            false
        }

        // This gives three display states: empty shows the bare label in grey; a single value
        // shows "label: option"; multiple values show "placeholder: a, b" in the primary colour.
        if ((field.value == null || field.value.isNullOrBlank() || field.value == "0") && (field.values == null || field.values.isNullOrEmpty() || (field.values.size == 1 && field.values[0] == "0"))) {
            select.text = field.label
            select.isSelected = false
            select.setTextColor(ContextCompat.getColor(select.context, R.color.colorGreyDark))
        } else if (field.values == null || field.values.isNullOrEmpty()) {
            select.isSelected = true
            // The option is matched by id. When its label is empty, the option value is shown
            // instead; when no option matches, the raw value is shown.
            val option = field.options.firstOrNull { it.id == field.value }
            if (option != null && option.label.isNullOrEmpty()) {
                select.text = "${field.label}: ${option.value}"
            } else if (option != null) {
                select.text = "${field.label}: ${option.label}"
            } else {
                select.text = field.value
            }
            select.setTextColor(ContextCompat.getColor(select.context, R.color.colorPrimary5))
        } else { //MULTIPLE CHOICE
            select.isSelected = true
            // The result follows the order of options, not of values; an id in values with no
            // matching option is left out.
            val options = field.options.filter { field.values!!.contains(it.id) }
            val optionStr = options.joinToString(", "){ it.value }
            select.text = "${field.placeholder}: $optionStr"
            select.setTextColor(ContextCompat.getColor(select.context, R.color.colorPrimary5))
        }

        if (field.related == null) {
            showSwitch.makeGone()
            showText.makeGone()
            showSwitch.tag = null
        } else {
            if (field.related?.label != null) {
                showText.parseAndSetHtml(field.related!!.label)
            }
            // The tag is cleared before isChecked is set, so the change listener returns early and
            // this update is not reported; the tag is restored afterwards.
            showSwitch.tag = null
            showSwitch.isChecked = field.related?.value == "1"
            showSwitch.tag = field.related?.name
            showSwitch.makeVisible()
            showText.makeVisible()
        }
    }

    /**
     * Lets other code open the field exactly as a user tap would, through the same click handler.
     */
    override fun performOpen() {
        select.performClick()
    }
}
