/*
 * Holds the action button row of the pledge list. The click listener is attached once when the
 * holder is created, so rebinding only changes the label; a null button leaves the layout's own
 * label in place.
 */
package com.zalrito.components.usersetup.items

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICPrivacyScreenButton

class PledgeButtonViewHolder(view: View, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
    private val action: Button = view.findViewById(R.id.bt_action)

    init {
        action.setOnClickListener(clickListener)
    }

    fun setupWith(button: ICPrivacyScreenButton?) {
        if (button != null) {
            action.text = button.label
        }
    }
}
