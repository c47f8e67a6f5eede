/*
 * Binds one place prediction to a row's text view. setupWith shows the prediction's primary and
 * secondary text, sets the selected state, and stores the prediction as the view's tag, so the
 * prediction goes with the view handed to the shared click listener.
 */
package com.zalrito.components.registerslider

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.R

class FieldOptionViewHolder(view: View, val clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {

    private val optionNameTextView = view.findViewById<TextView>(R.id.tv_name)

    init {
        optionNameTextView.setOnClickListener(clickListener)
    }

    fun setupWith(option: AutocompletePrediction, selected: Boolean) {
        optionNameTextView.isSelected = selected
        val primaryText = option.getPrimaryText(null)
        val secondaryText = option.getSecondaryText(null)
        // With "Paris" and "France" the row reads "Paris, France"; a null or blank secondary text
        // shows the primary text alone.
        if (!secondaryText.isNullOrBlank()) {
            optionNameTextView.text = "$primaryText, $secondaryText"
        } else {
            optionNameTextView.text = option.getPrimaryText(null).toString()
        }
        optionNameTextView.tag = option
    }
}
