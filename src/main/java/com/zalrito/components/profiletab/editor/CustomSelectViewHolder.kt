package com.zalrito.components.profiletab.editor

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.activity.MainActivity
import com.zalrito.controller.NavigationController
import com.zalrito.shared.pojo.ICProfileField

/**
 * The class is used to view holder to store the view for when a user is selecting a custom value for a dropdown
 *
 * @constructor
 *
 * @param view The inflated view for the layout.
 */
class CustomSelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val select: TextView = view.findViewById(R.id.tv_select)

    /**
     * The click listener is attached once per holder and reads the field from the tag. A recycled
     * holder therefore always opens the field stored by the latest bind.
     */
    init {
        select.setOnClickListener {
            val f = select.tag as? ICProfileField
            if (f != null) {
                openCustomSelectList(f)
            }
        }
    }

    /**
     * Open custom select list for the user.
     *
     * Opens the custom select screen for the field on the current backstack of the main activity, or on the
     * profile backstack when the view is not hosted by the main activity.
     *
     * @param field The field tied to the custom field
     */
    private fun openCustomSelectList(field: ICProfileField) {
        // The context must be a BaseAPIActivity for either branch below. Only a MainActivity can
        // supply its current backstack.
        val mainActivity = itemView.context as? MainActivity
        if (mainActivity != null) {
            NavigationController.openProfileEditorCustomSelectScreen(
                (itemView.context as BaseAPIActivity),
                mainActivity.currentBackstack(),
                field
            )
        } else {
            // Without a MainActivity, the screen is pushed onto the fixed profile backstack.
            NavigationController.openProfileEditorCustomSelectScreen(
                (itemView.context as BaseAPIActivity),
                "profile_backstack",
                field
            )
        }
    }

    /**
     * Shows the field's label, or the field together with its selected option.
     *
     * @param field The custom field to show.
     */
    fun bind(field: ICProfileField) {
        select.tag = field
        // A value of "0" counts as nothing selected, the same as null or blank, so only the field
        // label is shown.
        if (field.value.isNullOrBlank() || (field.value == "0")) {
            select.text = field.label
            select.isSelected = false
            select.setTextColor(ContextCompat.getColor(select.context, R.color.colorGreyDark))
        } else {
            select.isSelected = true

            // Options are matched by id, not by their value.
            val selected = field.options.firstOrNull { it.id == field.value }
            if (selected != null) {
                // Prefers the option's label and falls back to its value, e.g. label "Height" with
                // option label "180 cm" shows "Height: 180 cm".
                if (!selected.label.isNullOrEmpty()) {
                    select.text = field.label + ": " + selected.label
                } else {
                    select.text = field.label + ": " + selected.value
                }
            } else {
                // An id with no matching option shows the raw value, without the field label.
                select.text = field.value
            }
            select.setTextColor(ContextCompat.getColor(select.context, R.color.colorPrimary5))
        }
    }
}
