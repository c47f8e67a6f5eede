/*
 * Shows a spot's address details above a static map. The MapView is created once per holder and
 * loads its GoogleMap asynchronously, so setupWith may run before or after that callback. Both
 * paths call showLocation, which draws only when the map and a location are both present. The
 * map's tag holds the address action URL, which opens in a viewing activity when the map is
 * tapped. Each text field is hidden when blank.
 */
package com.zalrito.components.discovering.spot

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zalrito.R
import com.zalrito.shared.pojo.ICAddress
import com.zalrito.shared.pojo.ICLocation

internal class DetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleView = view.findViewById<TextView>(R.id.tv_title)
    private val textView = view.findViewById<TextView>(R.id.tv_text)
    private val phoneView = view.findViewById<TextView>(R.id.tv_phone)
    private val websiteView = view.findViewById<TextView>(R.id.tv_website)
    private val map: MapView = view.findViewById(R.id.v_location)
    private var googleMap: GoogleMap? = null
    private var location: ICLocation? = null

    init {
        // MapView needs its onCreate lifecycle call before getMapAsync; null means there is no
        // saved state.
        map.onCreate(null)
        map.getMapAsync { readyMap ->
            googleMap = readyMap.apply {
                // With gestures off, the map stays fixed on the marker, and taps still reach the
                // click listener below.
                uiSettings.setAllGesturesEnabled(false)
                setOnMapClickListener {
                    // The tag is read at tap time, so it reflects the latest setupWith; a null or
                    // non-String tag does nothing.
                    val url = map.tag as? String ?: return@setOnMapClickListener
                    map.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }

            showLocation()
        }
    }

    private fun showLocation() {
        location?.let {
            val pos = LatLng(it.lat, it.lng)
            // A zoom of 0 or below falls back to 14.
            val zoom = if (it.zoom <= 0) 14f else it.zoom

            try {
                // Clearing first keeps a rebound holder from also showing the previous spot's
                // marker.
                googleMap?.clear()
                googleMap?.addMarker(MarkerOptions().draggable(false).position(pos))
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, zoom))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setupWith(details: ICAddress?, location: ICLocation?) {
        this.location = location
        if (location != null) {
            map.visibility = View.VISIBLE
            map.onResume()
            map.tag = details?.action
            showLocation()
        } else {
            map.visibility = View.GONE
        }

        // When details is null, the text views keep whatever an earlier binding left in them.
        details?.let {
            if (it.title.isEmpty()) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = it.title
            }

            if (it.text.isNullOrEmpty()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = it.text
            }

            if (it.phone.isNullOrEmpty()) {
                phoneView.visibility = View.GONE
            } else {
                phoneView.visibility = View.VISIBLE
                phoneView.text = it.phone
            }

            if (it.website.isNullOrEmpty()) {
                websiteView.visibility = View.GONE
            } else {
                websiteView.visibility = View.VISIBLE
                websiteView.text = it.website
            }
        }
    }
}
