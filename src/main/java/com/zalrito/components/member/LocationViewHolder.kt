/*
 * Shows a titled map centred on an ICLocation, with gestures turned off and a circular overlay
 * drawn over it. Two asynchronous paths meet in showLocation: setupWith stores the location, and
 * the getMapAsync callback stores the GoogleMap. Both paths call showLocation, and it acts only
 * once the location is set, so the camera moves whichever finishes last. The attach listener
 * pauses and resumes the MapView as the row leaves and returns.
 */
package com.zalrito.components.member

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.zalrito.R
import com.zalrito.shared.pojo.ICLocation

class LocationViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    private var location: ICLocation? = null

    private var googleMap: GoogleMap? = null

    private val title = view.findViewById<TextView>(R.id.tv_location)

    private val group = view.findViewById<ViewGroup>(R.id.vg_location)

    /**
     * The MapView is created with no saved state as soon as the holder is built, and the callback
     * may arrive before or after the first bind.
     */
    private val map = view.findViewById<MapView>(R.id.v_location).apply {

        onCreate(null)

        getMapAsync {
            googleMap = it

            it.uiSettings.setAllGesturesEnabled(false)

            showLocation()
        }
    }

    init {
        // The overlay is a square as wide as the map height minus a double margin, centred in
        // group; for example, 200 px minus 32 px gives a 168 px square.
        val mapSize = itemView.context.resources.getDimensionPixelSize(R.dimen.member_profile_map_height) -
                itemView.context.resources.getDimensionPixelSize(R.dimen.general_double_margin)

        val border = View(itemView.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                mapSize,
                mapSize,
                Gravity.CENTER
            )

            setBackgroundResource(R.drawable.map_circle)
        }

        group.addView(border)

        // The map is paused while its row is off screen and resumed when the row returns.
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
        // The map is resumed here as well as on attach, because rebinding a row that is already
        // attached fires no attach event.
        map.onResume()

        showLocation()
    }

    private fun showLocation() {
        location?.let {
            val center = LatLng(it.lat, it.lng)

            // A zoom of zero or less counts as unset and becomes 14.
            var zoom = it.zoom
            if (zoom <= 0) {
                zoom = 14f
            }

            // Camera errors are printed and swallowed, so a bad location does not abort the bind.
            try {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
