/*
 * A RecyclerView row that shows a location's title above a Google map with gestures turned off,
 * centred on that location, with a circle drawn over the middle. The map loads asynchronously from
 * init, so a location from setupWith may arrive before or after the GoogleMap. showLocation is
 * called from both places and only moves the camera once both are set. An attach-state listener
 * resumes the map while the row is on screen and pauses it while it is off.
 */
package com.zalrito.members.matcher

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.zalrito.R
import com.zalrito.shared.pojo.ICLocation

class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Stays null until onMapReady runs, so camera moves requested before then are skipped and
     * redone from that callback.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Kept so the map-ready callback can apply a location bound before the map finished loading.
     */
    private var location: ICLocation? = null

    private val title = view.findViewById<TextView>(R.id.tv_location)
    private val group = view.findViewById<ViewGroup>(R.id.vg_location)
    private val map = view.findViewById<MapView>(R.id.v_location)

    init {
        // A MapView needs onCreate forwarded before it can draw; a row has no saved state, so null
        // is passed.
        map.onCreate(null)
        map.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: GoogleMap?) {
                this@LocationViewHolder.googleMap = map
                this@LocationViewHolder.googleMap?.uiSettings?.setAllGesturesEnabled(false)
                showLocation()
            }
        })
        // Circle overlay centered on top of the map
        val dimension = itemView.context.resources.getDimensionPixelSize(R.dimen.member_profile_map_height) - itemView.context.resources.getDimensionPixelSize(R.dimen.general_double_margin)
        // The circle is square, with a side equal to the map height minus the double margin, e.g.
        // 200px height and 32px margin give a 168px circle.
        val circle = View(itemView.context)
        circle.layoutParams = FrameLayout.LayoutParams(dimension, dimension, Gravity.CENTER)
        circle.setBackgroundResource(R.drawable.map_circle)
        group.addView(circle)
        // Pause the map while its row is off screen, resume it when the row returns
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                map.onResume()
            }

            override fun onViewDetachedFromWindow(v: View) {
                map.onPause()
            }
        })
    }

    fun setupWith(location: ICLocation) {
        this.location = location

        title.text = location.title

        // Resumes on every bind as well as on attach, so a row rebound while already attached
        // still shows its map.
        map.onResume()
        showLocation()
    }

    private fun showLocation() {
        location?.let {
            val latLng = LatLng(it.lat, it.lng)
            // A zoom of zero or below falls back to 14, e.g. zoom -1 becomes 14 and zoom 10 stays
            // 10.
            val zoom = if (it.zoom <= 0) 14f else it.zoom
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        }
    }

}
