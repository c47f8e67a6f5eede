/*
 * Binds a profile's city and neighbourhood, plus a separate distance string, into three text views
 * of a list row, and shows each view only when its value is not blank. All views start hidden in
 * init, and setupWith hides city and neighbourhood again before filling them, so a recycled row
 * never shows the previous profile's place.
 */
package com.zalrito.components.member

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICProfile

class AreaViewHolder(view: View): RecyclerView.ViewHolder(view) {

    private val city = view.findViewById<TextView>(R.id.tv_city)
    private val neighbourhood = view.findViewById<TextView>(R.id.tv_neighbourhood)
    private val distance = view.findViewById<TextView>(R.id.tv_distance)


    init {
        city.visibility = View.GONE
        neighbourhood.visibility = View.GONE
        distance.visibility = View.GONE
    }


    fun setupWith(basic: ICProfile?, distance: String?){
        // setup distance
        if (distance.isNullOrBlank()) {
            this.distance.visibility = View.GONE
        } else {
            this.distance.text = distance
            this.distance.visibility = View.VISIBLE
        }

        // When basic is null, city and neighbourhood stay hidden.
        this.city.visibility = View.GONE
        this.neighbourhood.visibility = View.GONE
        // Each view ends up visible only when its own field has text.
        basic?.let {
            // setup city
            if (basic.city.isNullOrBlank()){
                this.city.visibility = View.GONE
            }else{
                this.city.text = basic.city
                this.city.visibility = View.VISIBLE
            }

            // setup neighbourhood
            if (basic.neighbourhood.isNullOrBlank()){
                this.neighbourhood.visibility = View.GONE
            }else{
                this.neighbourhood.text = basic.neighbourhood
                this.neighbourhood.visibility = View.VISIBLE
            }
        }

    }

}
