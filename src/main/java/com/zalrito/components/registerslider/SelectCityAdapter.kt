package com.zalrito.components.registerslider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.R
import com.zalrito.places.PlacesAdapter
import com.zalrito.shared.pojo.ICField

/**
 * Adapter for the options to select location.
 *
 * @property clickListener on click action for when an item is selected.
 *
 */
class SelectCityAdapter(var field: ICField, val clickListener: View.OnClickListener) :
    RecyclerView.Adapter<FieldOptionViewHolder>(), PlacesAdapter {

    private val items = mutableListOf<AutocompletePrediction>()
    /**
     * Kept apart from items so showDefault can restore them after predictions replace the list.
     */
    private val defaultItems = mutableListOf<AutocompletePrediction>()
    var selected: AutocompletePrediction? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldOptionViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.li_select_list, parent, false)
        return FieldOptionViewHolder(v, clickListener)
    }

    override fun onBindViewHolder(holder: FieldOptionViewHolder, position: Int) {
        // Compares placeId rather than object identity, so a prediction from a new list still
        // shows as selected.
        holder.setupWith(items[position], items[position].placeId == selected?.placeId)
    }

    /**
     * To set the predictions items and initialize the adapter.
     */
    override fun setPredictions(items: List<AutocompletePrediction>) {
        // The whole list is replaced, so notifyDataSetChanged is used instead of ranged updates.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * To set the default items when the adapter is initializing.
     */
    fun setDefault(items: List<AutocompletePrediction>) {
        this.defaultItems.clear()
        this.defaultItems.addAll(items)
        this.items.clear()
        // Defaults are also shown at once, not only stored.
        this.items.addAll(this.defaultItems)
        notifyDataSetChanged()
    }

    /**
     * To show the default items.
     */
    override fun showDefault() {
        this.items.clear()
        this.items.addAll(this.defaultItems)
        notifyDataSetChanged()
    }

    /**
     * To get value to save when select.
     */
    fun selectedPlaceSaveValue(): String? {
        if (selected == null) {
            return null
        }
        // Passing null returns the primary text without styling; null is returned when nothing is
        // selected.
        return selected?.getPrimaryText(null).toString()
    }
}
